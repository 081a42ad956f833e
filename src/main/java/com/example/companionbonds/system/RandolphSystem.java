/*
 * Spawns a contest-judge NPC near players and answers interactions with a short spoken appraisal
 * of a party Pokémon. tick drives periodic spawn passes and despawn cleanup. Judges spawned by
 * tick or by spawnForCommand both go through spawnAt, which tags the NPC and records a despawn
 * deadline in the shared DESPAWN_AT map. cleanup later reads that map to remove expired judges.
 * tryInteract recognises a judge through isRandolph and, when the player is in range, calls
 * analyze to report the Pokémon's best contest stat.
 */
package com.example.companionbonds.system;

import com.cobblemon.mod.common.api.npc.NPCClass;
import com.cobblemon.mod.common.api.npc.NPCClasses;
import com.cobblemon.mod.common.entity.npc.NPCEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.PokemonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class RandolphSystem {
    /**
     * Tag attached in spawnAt; isRandolph looks for it before checking the NPC class.
     */
    private static final String TAG = "companion_bonds.randolph";
    /**
     * Maps each spawned judge's UUID to the world time after which cleanup discards it; entries
     * leave the map only through cleanup.
     */
    private static final Map<UUID, Long> DESPAWN_AT = new HashMap<>();
    private static int tickCounter;

    private RandolphSystem() {}

    public static void tick(MinecraftServer server) {
        if (server == null || CompanionBonds.CONFIG == null || !CompanionBonds.CONFIG.randolph.enableRandolph) return;
        // The counter only ever holds multiples of 20, so a spawn pass runs only when it is also a
        // multiple of every, i.e. at their least common multiple: every = 600 gives a pass every
        // 30 calls, but every = 610 gives one every 1220, i.e. every 61 calls.
        tickCounter += 20;
        // Cleanup runs on every call, independent of the spawn interval.
        cleanup(server);
        int every = Math.max(600, CompanionBonds.CONFIG.randolph.spawnCheckTicks);
        if (tickCounter % every != 0) return;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) continue;
            // Any roll above spawnChancePerCheck skips this player for the pass.
            if (player.method_59922().method_43058() > CompanionBonds.CONFIG.randolph.spawnChancePerCheck) continue;
            // Stops judges from piling up around a player who already has one nearby.
            if (hasRandolphNearby(player)) continue;
            spawnNear(player);
        }
    }

    public static boolean tryInteract(class_3222 player, class_1297 entity) {
        if (player == null || entity == null || CompanionBonds.CONFIG == null || !CompanionBonds.CONFIG.randolph.enableRandolph) return false;
        if (!(entity instanceof NPCEntity) || !isRandolph(entity)) return false;
        // Compares squared values to avoid a square root; a judge out of range still returns true,
        // so the interaction counts as handled but gives no analysis.
        if (player.method_5858(entity) > CompanionBonds.CONFIG.randolph.interactionRange * CompanionBonds.CONFIG.randolph.interactionRange) return true;
        analyze(player);
        return true;
    }

    /**
     * Returns 1 on success and 0 on any failure, and reports every failure to the command source.
     */
    public static int spawnForCommand(class_2168 source) {
        try {
            class_3218 world = source.method_9225();
            class_2338 pos = class_2338.method_49638(source.method_9222());
            NPCEntity npc = spawnAt(world, pos, 0.0f);
            if (npc == null) {
                source.method_9213(class_2561.method_43470("Could not spawn Randolph. Is data/companion_bonds/npcs/randolph.json loaded?"));
                return 0;
            }
            source.method_9226(() -> class_2561.method_43470("Spawned Randolph, the contest judge.").method_27692(class_124.field_1065), true);
            return 1;
        } catch (Throwable throwable) {
            CompanionBonds.LOGGER.warn("Could not spawn Randolph from command", throwable);
            source.method_9213(class_2561.method_43470("Could not spawn Randolph. Check latest.log for details."));
            return 0;
        }
    }

    /**
     * Returns null when the NPC class is not registered, the world or position is null, or the
     * world refuses the entity; only a successful spawn gets a despawn deadline.
     */
    private static NPCEntity spawnAt(class_3218 world, class_2338 pos, float yRot) {
        NPCClass npcClass = NPCClasses.getByIdentifier(CompanionBonds.id("randolph"));
        if (npcClass == null || world == null || pos == null) return null;
        NPCEntity npc = new NPCEntity(world);
        npc.setNpc(npcClass);
        npc.method_5780(TAG);
        // Adding 0.5 places the judge at the centre of the block rather than on its corner.
        npc.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yRot, 0.0f);
        if (world.method_8649(npc)) {
            // The lifetime is at least 1200 ticks: a despawnTicks of 600 is raised to 1200.
            DESPAWN_AT.put(npc.method_5667(), world.method_8510() + Math.max(1200, CompanionBonds.CONFIG.randolph.despawnTicks));
            return npc;
        }
        return null;
    }

    private static void spawnNear(class_3222 player) {
        try {
            NPCClass npcClass = NPCClasses.getByIdentifier(CompanionBonds.id("randolph"));
            if (npcClass == null) return;
            class_3218 world = player.method_51469();
            double min = Math.max(4.0, CompanionBonds.CONFIG.randolph.spawnMinDistance);
            // The ring is always at least 2 blocks wide. For example, configured distances of 2
            // and 3 become 4 and 6, so dist falls between 4 and 6.
            double max = Math.max(min + 2.0, CompanionBonds.CONFIG.randolph.spawnMaxDistance);
            double angle = player.method_59922().method_43058() * Math.PI * 2.0;
            double dist = min + (player.method_59922().method_43058() * (max - min));
            class_2338 rough = class_2338.method_49637(player.method_23317() + Math.cos(angle) * dist, player.method_23318(), player.method_23321() + Math.sin(angle) * dist);
            // Projects the rough point onto the heightmap so the judge stands on the surface
            // instead of at the player's height.
            class_2338 pos = world.method_8598(class_2902.class_2903.field_13203, rough);
            NPCEntity npc = spawnAt(world, pos, player.method_59922().method_43057() * 360.0f);
            if (npc != null) {
                PokemonUtil.send(player, true, class_2561.method_43470("A judge has appeared. This is normal. Probably.").method_27695(class_124.field_1080, class_124.field_1056));
            }
        } catch (Throwable throwable) {
            CompanionBonds.LOGGER.debug("Could not spawn Randolph", throwable);
        }
    }

    private static boolean hasRandolphNearby(class_3222 player) {
        try {
            // The search box reaches at least 32 blocks past the farthest spawn distance, with a
            // floor of 64.
            class_238 box = player.method_5829().method_1014(Math.max(64.0, CompanionBonds.CONFIG.randolph.spawnMaxDistance + 32.0));
            return !player.method_51469().method_8390(NPCEntity.class, box, RandolphSystem::isRandolph).isEmpty();
        } catch (Throwable ignored) {
            // A failed search counts as a judge being present, so errors suppress spawning rather
            // than risk duplicates.
            return true;
        }
    }

    private static void cleanup(MinecraftServer server) {
        if (DESPAWN_AT.isEmpty()) return;
        // Every level is searched, so judges in other dimensions keep their timers.
        DESPAWN_AT.entrySet().removeIf(entry -> {
            for (class_3218 world : server.method_3738()) {
                class_1297 entity = world.method_14190(entry.getKey());
                if (entity == null) continue;
                // An entity already flagged as removed just loses its entry.
                if (entity.method_31481()) return true;
                if (world.method_8510() >= entry.getValue()) {
                    entity.method_31472();
                    return true;
                }
                return false;
            }
            // An entity found in no loaded level keeps its timer, so a judge in an unloaded chunk
            // is despawned once its chunk loads again.
            return false;
        });
    }

    /**
     * Identifies judges either by the tag or by the NPC class id, so a judge spawned without the
     * tag is still recognised.
     */
    private static boolean isRandolph(class_1297 entity) {
        if (entity == null) return false;
        if (entity.method_5752().contains(TAG)) return true;
        try {
            return entity instanceof NPCEntity npc && npc.getNpc() != null && CompanionBonds.id("randolph").equals(npc.getNpc().getId());
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static void analyze(class_3222 player) {
        Optional<PokemonEntity> active = PokemonUtil.nearestActivePartyPokemon(player, CompanionBonds.CONFIG.friendship.maxCompanionDistance);
        Optional<Pokemon> maybe = active.map(PokemonEntity::getPokemon);
        // With no active Pokémon within range, falls back to the party lookup.
        if (maybe.isEmpty()) maybe = PokemonUtil.partyPokemon(player, 1);
        if (maybe.isEmpty()) {
            player.method_43496(class_2561.method_43470("Randolph: Ah. An empty party. Bold. Very avant-garde.").method_27695(class_124.field_1080, class_124.field_1056));
            return;
        }
        Pokemon pokemon = maybe.get();
        // Without loaded data, a fresh state is used instead of a stored one.
        PokemonBondState state = CompanionBonds.DATA == null ? new PokemonBondState(pokemon.getUuid()) : CompanionBonds.DATA.pokemon(pokemon.getUuid());
        ContestStat best = bestStat(state);
        // A negative sum is clamped to 0 before display.
        int total = Math.max(0, state.contestCool + state.contestBeauty + state.contestCute + state.contestSmart + state.contestTough);
        String name = PokemonUtil.displayName(pokemon);
        int friendship = CompanionBonds.CONFIG.friendshipPercent(pokemon.getFriendship());
        player.method_43496(class_2561.method_43470("Randolph: " + name + ". Hm. Yes. A compact miracle wearing statistics.").method_27692(class_124.field_1065));
        player.method_43496(class_2561.method_43470("Randolph: Best showing: " + best.displayName + ". Bond: " + friendship + "%. Total poise: " + total + ". Splendid? Not yet. Promising? Ghastly much.").method_27695(best.color, class_124.field_1056));
    }

    /**
     * Strict comparisons mean ties go to the earliest stat in the order Cool, Beauty, Cute, Smart,
     * Tough: Cool 5 and Cute 5 give COOL.
     */
    private static ContestStat bestStat(PokemonBondState state) {
        ContestStat best = ContestStat.COOL;
        int value = state.contestCool;
        if (state.contestBeauty > value) { best = ContestStat.BEAUTY; value = state.contestBeauty; }
        if (state.contestCute > value) { best = ContestStat.CUTE; value = state.contestCute; }
        if (state.contestSmart > value) { best = ContestStat.SMART; value = state.contestSmart; }
        if (state.contestTough > value) best = ContestStat.TOUGH;
        return best;
    }
}
