/*
 * Tracks one petting session per player: start opens it, and tickAll advances it by calling tick
 * for each listed player, then drops sessions whose player is absent from the list. A session ends
 * when its countdown runs out, when its entity id no longer finds an owned, unfainted Pokémon, or
 * when the player is beyond pettingRange; each such end broadcasts the animation off. While it
 * lasts, hearts appear every 18 ticks and friendship is awarded every pettingGainIntervalTicks,
 * capped per in-game day.
 */
package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestGainReason;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.contest.ContestStatManager;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.network.CompanionNetworking;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class PettingSystem {
    /**
     * Keyed by player UUID, so starting on a new Pokémon replaces the old session.
     */
    private static final Map<UUID, Session> SESSIONS = new HashMap<>();

    /**
     * expireIn counts down once per tick and is reset by a repeated start; ticks counts up and
     * drives the heart and friendship intervals; entityId is used to find the entity again each
     * tick.
     */
    private static class Session {
        int entityId;
        UUID pokemonUuid;
        String dimension;
        int expireIn;
        int ticks;

        Session(int entityId, UUID pokemonUuid, String dimension, int expireIn) {
            this.entityId = entityId;
            this.pokemonUuid = pokemonUuid;
            this.dimension = dimension;
            this.expireIn = expireIn;
        }
    }

    private PettingSystem() {}

    /**
     * Petting the same entity again refreshes the countdown but keeps ticks, so progress toward
     * the next gain is kept; a different entity gets a fresh session with ticks at 0.
     */
    public static void start(class_3222 player, PokemonEntity mon) {
        SESSIONS.compute(player.method_5667(), (uuid, old) -> {
            if (old != null && old.entityId == mon.method_5628()) {
                old.expireIn = CompanionBonds.CONFIG.friendship.petSessionExpiryTicks;
                return old;
            }
            return new Session(mon.method_5628(), mon.getPokemon().getUuid(), mon.method_37908().method_27983().method_29177().toString(), CompanionBonds.CONFIG.friendship.petSessionExpiryTicks);
        });
        CompanionNetworking.broadcastPettingAnimation(player, mon, true);
    }

    /**
     * Removes the session without broadcasting the animation off.
     */
    public static void stop(UUID playerUuid) {
        SESSIONS.remove(playerUuid);
    }

    public static void stop(class_3222 player) {
        if (player == null) return;
        Session session = SESSIONS.remove(player.method_5667());
        // Sends -1 as the entity id when no session existed.
        CompanionNetworking.broadcastPettingAnimation(player, session == null ? -1 : session.entityId, false);
    }

    public static int sessionCount() {
        return SESSIONS.size();
    }

    public static void tick(class_3222 player) {
        Session session = SESSIONS.get(player.method_5667());
        if (session == null) return;
        // Pre-decrement: with expireIn 40 and no refresh, 39 calls run and the 40th stops the
        // session.
        if (--session.expireIn <= 0) {
            stop(player);
            return;
        }
        class_1297 entity = player.method_37908().method_8469(session.entityId);
        if (!(entity instanceof PokemonEntity mon) || !PokemonUtil.isOwnedBy(mon, player) || mon.getPokemon().isFainted()) {
            stop(player);
            return;
        }
        double range = CompanionBonds.CONFIG.friendship.pettingRange;
        // Compares squared distances, so a range of 3 means a limit of 9.
        if (player.method_5858(mon) > range * range) {
            stop(player);
            return;
        }
        session.ticks++;
        if (session.ticks % 18 == 0) {
            // Three hearts at friendship tier 3 or higher, one below.
            Particles.hearts(mon, CompanionBonds.CONFIG.tierForFriendship(mon.getPokemon().getFriendship()) >= 3 ? 3 : 1);
            if (player.method_59922().method_43057() < 0.12F) {
                mon.method_37908().method_8396(null, mon.method_24515(), class_3417.field_26980, class_3419.field_15254, 0.25F, 1.8F);
            }
        }
        if (session.ticks % CompanionBonds.CONFIG.friendship.pettingGainIntervalTicks == 0) {
            awardPettingFriendship(player, mon);
        }
    }

    /**
     * Each call records a headpat and adds the contest CUTE gain even after the daily cap is
     * reached; only the friendship gain is capped. pettingGainToday adds the points actually
     * gained, so it can pass the cap once: with cap 20 and 18 already gained, a gain of 5 brings
     * it to 23.
     */
    private static void awardPettingFriendship(class_3222 player, PokemonEntity mon) {
        if (CompanionBonds.DATA == null) return;
        Pokemon pokemon = mon.getPokemon();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        state.ownerUuid = player.method_5667();
        state.lastKnownName = PokemonUtil.displayName(pokemon);
        // The day index is world time / 24000, so time 50000 is day 2, and the daily counters
        // reset when that index changes.
        state.resetDailyIfNeeded(player.method_37908().method_8532() / 24000L);
        state.headpatsGiven++;
        // Contest-style star progression is tracked separately from friendship.
        ContestStatManager.tryAdd(pokemon, ContestStat.CUTE, CompanionBonds.CONFIG.contest.cuteHeadpatGain, ContestGainReason.HEADPAT);
        if (state.pettingGainToday >= CompanionBonds.CONFIG.friendship.maxPettingGainPerMinecraftDay) {
            return;
        }
        int before = pokemon.getFriendship();
        if (pokemon.incrementFriendship(FriendshipBraceletLogic.boostFriendshipGain(pokemon, CompanionBonds.CONFIG.friendship.pettingGain), true)) {
            // Measured from before and after values, so a gain cut short by the friendship limit
            // adds only the real increase.
            int gained = pokemon.getFriendship() - before;
            state.pettingGainToday += Math.max(0, gained);
            if (!state.firstPetAwarded) {
                state.firstPetAwarded = true;
                AdvancementHelper.grant(player, "first_pet");
            }
            int tier = CompanionBonds.CONFIG.tierForFriendship(pokemon.getFriendship());
            if (CompanionMessages.shouldShow(pokemon) && player.method_59922().method_43057() < 0.10F) {
                String key = CompanionMessages.petKey(tier);
                PokemonUtil.send(player, CompanionBonds.CONFIG.visuals.showMessagesInActionBar, class_2561.method_43469(key, PokemonUtil.displayName(pokemon)).method_27695(class_124.field_1080, class_124.field_1056));
            }
            // Gets the values before and after the gain to detect threshold crossings.
            CompanionEvents.checkFriendshipThresholds(player, mon, state, before, pokemon.getFriendship());
        }
    }

    /**
     * The players iterable is walked once for the ticks and again for each remaining session; a
     * session whose player UUID is not in it gets the animation turned off and is removed through
     * the iterator, which is allowed while iterating.
     */
    public static void tickAll(Iterable<class_3222> players) {
        for (class_3222 player : players) tick(player);
        Iterator<Map.Entry<UUID, Session>> it = SESSIONS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<UUID, Session> entry = it.next();
            UUID uuid = entry.getKey();
            boolean online = false;
            for (class_3222 player : players) {
                if (player.method_5667().equals(uuid)) {
                    online = true;
                    break;
                }
            }
            if (!online) {
                CompanionNetworking.broadcastPettingAnimation(players, uuid, entry.getValue().entityId, false);
                it.remove();
            }
        }
    }
}
