/*
 * Drives the mod's periodic server work from one entry point, tickServer. Petting, max-stat
 * particles and pending gift effects run on every call. Every 20th call, each online player's six
 * party slots are scanned for mark repair, battle state and ribbon sync, and the player goes on to
 * tickPlayerCompanion. That method measures how far the player moved since the last pass, picks
 * the nearest active party Pokémon in range, and feeds the distance into walking friendship,
 * gifts, shiny leaves, follow assist and the memory checks. All of this reads and writes the
 * shared per-player and per-Pokémon bond records in CompanionBonds.DATA.
 */
package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestParticles;
import com.example.companionbonds.contest.ContestRibbonBridge;
import com.example.companionbonds.contest.ContestStatManager;
import com.example.companionbonds.data.PlayerBondState;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.PokemonUtil;

import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Central periodic hooks for passive following, walking, gifts and memories.
 */
public final class CompanionTicker {
    /**
     * Counts calls to tickServer. The 20-call and 6000-call cadences are taken from it, and one
     * counter is shared by all players.
     */
    private static int tickCounter;

    private CompanionTicker() {}

    public static void tickServer(MinecraftServer server) {
        // Returning before the increment means calls made before the bond data exists are not
        // counted toward any cadence.
        if (CompanionBonds.DATA == null) return;
        PettingSystem.tickAll(server.method_3760().method_14571());
        tickCounter++;
        tickVisiblePartnerParticles(server);

        // Everything below runs on counter values 20, 40, 60 and so on. At 20 ticks per second
        // that is once per second, which is why the movement limits are read as blocks per second.
        if (tickCounter % 20 != 0) return;

        for (class_3222 player : server.method_3760().method_14571()) {
            // Slots are passed to partyPokemon as 1 to 6. An empty slot gives an empty Optional
            // and is skipped.
            for (int slot = 1; slot <= 6; slot++) {
                PokemonUtil.partyPokemon(player, slot).ifPresent(pokemon -> {
                    // Repair and battle-state updates reach every party member, sent out or not.
                    // Ribbon sync only reaches members with a live entity.
                    ContestRibbonBridge.repairUnsafeNativeMarks(pokemon);
                    FriendshipBraceletLogic.tickBattleState(pokemon);
                    PokemonEntity entity = pokemon.getEntity();
                    if (entity != null) {
                        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
                        ContestRibbonBridge.syncProgressRibbons(pokemon, state);
                        // A battling Pokémon gets the bracelet idle check here whether or not it
                        // is the nearest companion chosen later.
                        if (FriendshipBraceletLogic.isInBattle(pokemon)) {
                            tickBraceletIdle(entity);
                        }
                    }
                });
            }
            PartnerUtilitySystem.tick(player);
            tickPlayerCompanion(player);
        }
        RandolphSystem.tick(server);
        // 6000 is a multiple of 20, so this is reached at counter 6000, 12000 and so on, which is
        // every five minutes at 20 ticks per second.
        if (tickCounter % 6000 == 0) CompanionBonds.DATA.save(server);
    }

    private static void tickVisiblePartnerParticles(MinecraftServer server) {
        // This pass is skipped only when both features are off. If either is on, both callees are
        // still called for each party member that has an entity.
        if (!CompanionBonds.CONFIG.contest.enableMaxStatParticles && !CompanionBonds.CONFIG.gifts.enableGiftFinding) {
            return;
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            for (int slot = 1; slot <= 6; slot++) {
                PokemonUtil.partyPokemon(player, slot).ifPresent(pokemon -> {
                    PokemonEntity entity = pokemon.getEntity();
                    if (entity == null || entity.method_31481()) return;
                    PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
                    ContestParticles.tickMaxStatParticles(entity, state);
                    GiftSystem.tickPendingGiftEffect(entity, state);
                });
            }
        }
    }

    /**
     * Movement is sampled before the companion lookup, so the stored position advances even when
     * no companion is near. The next pass then measures only the last second of travel.
     */
    private static void tickPlayerCompanion(class_3222 player) {
        double range = CompanionBonds.CONFIG.friendship.maxCompanionDistance;
        Optional<PokemonEntity> maybe = PokemonUtil.nearestActivePartyPokemon(player, range);
        PlayerBondState playerState = CompanionBonds.DATA.player(player.method_5667());
        double moved = samplePlayerMovement(player, playerState);

        if (maybe.isEmpty()) {
            tickNearbyPastureMessage(player, range);
            return;
        }

        PokemonEntity mon = maybe.get();
        Pokemon pokemon = mon.getPokemon();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        // Owner and display name are rewritten on every pass, so the stored record tracks the
        // current values.
        state.ownerUuid = player.method_5667();
        state.lastKnownName = PokemonUtil.displayName(pokemon);
        // The day number is world time divided by 24000 ticks. For example, time 50000 gives day
        // 2.
        state.resetDailyIfNeeded(player.method_37908().method_8532() / 24000L);

        // The bookkeeping above still happens for a fainted companion, but no rewards or memories
        // follow.
        if (pokemon.isFainted()) return;

        // Low health is at most a quarter of max, never below 1. Max 60 gives 15, and max 3 gives
        // 1 because 3/4 is 0 in integer division. The counter adds 20 because each pass stands for
        // 20 ticks.
        if (pokemon.getCurrentHealth() <= Math.max(1, pokemon.getMaxHealth() / 4)) {
            state.lowHpSeenTicks += 20;
        }

        // moved is 0 whenever samplePlayerMovement rejected the sample, so these rewards only
        // follow counted walking.
        if (moved > 0 && CompanionBonds.CONFIG.friendship.enableWalkingFriendship) {
            awardWalking(player, mon, state, moved);
        }
        if (CompanionBonds.CONFIG.gifts.enableGiftFinding && moved > 0) {
            state.giftDistanceAccumulator += moved;
            GiftSystem.tickGiftRoll(player, mon, state, player.method_37908().method_8510());
        }
        if (moved > 0) {
            ShinyLeafSystem.tickWalking(player, mon, state, moved);
            assistFollowing(player, mon);
        }
        // These memory and idle checks run on every pass, moving or not.
        tickJourneyMemory(player, mon, state);
        tickCloseCall(player, mon, state);
        tickReturnHome(player, mon, state);
        tickBraceletIdle(mon);
        tickAmbientWalkingMessage(player, mon, state);
    }

    /**
     * Used when no active party companion is in range. The search radius is capped at 16 blocks.
     */
    private static void tickNearbyPastureMessage(class_3222 player, double range) {
        if (player == null || CompanionBonds.DATA == null || CompanionBonds.CONFIG == null) return;
        Optional<PokemonEntity> maybe = PokemonUtil.nearestOwnedPokemon(player, Math.min(range, 16.0));
        if (maybe.isEmpty()) return;
        PokemonEntity mon = maybe.get();
        Pokemon pokemon = mon.getPokemon();
        if (pokemon == null) return;
        // Party members are skipped unless their entity also passes the pasture check, so only
        // pasture Pokémon get pasture text.
        if (PokemonUtil.isPartyPokemon(player, pokemon) && !PokemonUtil.isPasturePokemonEntity(mon)) return;

        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        state.ownerUuid = player.method_5667();
        state.lastKnownName = PokemonUtil.displayName(pokemon);
        tickAmbientPastureMessage(player, mon, state);
    }

    private static void tickAmbientPastureMessage(class_3222 player, PokemonEntity mon, PokemonBondState state) {
        if (state == null || mon == null || player == null || CompanionBonds.CONFIG == null) return;
        long now = player.method_37908().method_8510();
        // The floor here is 600 ticks, while the walking message uses 300. Both stamp
        // lastAmbientMessageTick, so a message from either path restarts the wait for the other.
        int every = Math.max(600, CompanionBonds.CONFIG.memories.ambientMessageEveryTicks);
        if (now - state.lastAmbientMessageTick < every) return;
        // The tick is stamped before the chance roll, so a failed roll still waits a full
        // interval.
        state.lastAmbientMessageTick = now;
        if (player.method_59922().method_43058() > CompanionBonds.CONFIG.memories.ambientMessageChance) return;

        Pokemon pokemon = mon.getPokemon();
        if (!CompanionMessages.shouldShow(pokemon)) return;
        int tier = CompanionBonds.CONFIG.tierForFriendship(pokemon.getFriendship());
        PokemonUtil.send(player, true, class_2561.method_43470(CompanionMessages.pastureText(PokemonUtil.displayName(pokemon), tier))
                .method_27695(class_124.field_1080, class_124.field_1056));
    }

    /**
     * Reached only on passes where the player moved.
     */
    private static void assistFollowing(class_3222 player, PokemonEntity mon) {
        if (player == null || mon == null || CompanionBonds.CONFIG == null) return;
        if (!CompanionBonds.CONFIG.friendship.enableFollowAssist) return;
        if (mon.method_31481() || mon.getPokemon().isFainted()) return;

        double desired = CompanionBonds.CONFIG.friendship.preferredFollowDistance;
        if (CompanionBonds.CONFIG.friendship.scaleFollowDistanceForLargePokemon) {
            try {
                // Entities whose method_17681 value is at least 2.25 take the larger distance when
                // it is bigger. Any exception leaves the base distance.
                if (mon.method_17681() >= 2.25F) desired = Math.max(desired, CompanionBonds.CONFIG.friendship.largePokemonFollowDistance);
            } catch (Throwable ignored) {}
        }
        desired = Math.max(1.5D, desired);

        double distanceSqr = player.method_5858(mon);
        // Squared values are compared to avoid a square root. With desired 3 the limit is 9, so a
        // squared gap of 8 leaves the Pokémon alone.
        if (distanceSqr <= desired * desired) return;

        // The teleport radius is at least two blocks past desired, which always leaves a band for
        // the walking assist. For example, desired 3 with a config value of 2 gives 5, compared
        // against 25.
        double teleportDistance = Math.max(desired + 2.0D, CompanionBonds.CONFIG.friendship.followAssistTeleportDistance);
        if (distanceSqr >= teleportDistance * teleportDistance) {
            softTeleportBehindPlayer(player, mon, desired);
            return;
        }

        // Speed is floored at 0.05, so a zero or negative config still moves the Pokémon.
        double speed = Math.max(0.05D, CompanionBonds.CONFIG.friendship.followAssistSpeedMultiplier);
        if (tryNavigationMoveTo(mon, player, speed)) return;

        // No usable navigation: nudge the Pokémon horizontally towards the player.
        class_243 delta = player.method_19538().method_1020(mon.method_19538());
        class_243 horizontal = new class_243(delta.field_1352, 0, delta.field_1350);
        double len = horizontal.method_1033();
        // A near-zero horizontal gap is skipped so that a zero vector is never normalised.
        if (len <= 0.001D) return;
        // Push length is 0.045 per unit of speed, capped at 0.18. Speed 1 gives 0.045, and the cap
        // is reached at speed 4. It is added to the current velocity with y left unchanged.
        class_243 push = horizontal.method_1029().method_1021(Math.min(0.18D, 0.045D * speed));
        mon.method_18799(mon.method_18798().method_1031(push.field_1352, 0, push.field_1350));
    }

    /**
     * Members are looked up by name through reflection. Any failure, including a missing method,
     * returns false, and the caller then uses the velocity push.
     */
    private static boolean tryNavigationMoveTo(PokemonEntity mon, class_1297 target, double speed) {
        try {
            // The game carries intermediary names at run time: getNavigation and startMovingTo.
            Object navigation = mon.getClass().getMethod("method_5942").invoke(mon);
            if (navigation == null) return false;
            Object result = navigation.getClass().getMethod("method_6335", class_1297.class, double.class)
                    .invoke(navigation, target, speed);
            // A non-Boolean result, including null, counts as success. Only a Boolean false
            // reports failure.
            return !(result instanceof Boolean b) || b;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Puts the Pokémon desired blocks behind the vector in look, flattened to the horizontal
     * plane, at the player's height.
     */
    private static void softTeleportBehindPlayer(class_3222 player, PokemonEntity mon, double desired) {
        class_243 look = player.method_5720();
        class_243 horizontal = new class_243(look.field_1352, 0, look.field_1350);
        // When look has almost no horizontal part, +Z is used so that normalising stays defined.
        if (horizontal.method_1027() < 0.001D) horizontal = new class_243(0, 0, 1);
        horizontal = horizontal.method_1029();
        class_243 target = player.method_19538().method_1020(horizontal.method_1021(desired));
        mon.method_5859(target.field_1352, player.method_23318(), target.field_1350);
    }

    private static double samplePlayerMovement(class_3222 player, PlayerBondState state) {
        class_243 pos = player.method_19538();
        if (!state.hasLastPos) {
            state.lastX = pos.field_1352; state.lastY = pos.field_1351; state.lastZ = pos.field_1350; state.hasLastPos = true;
            return 0;
        }
        double dx = pos.field_1352 - state.lastX;
        double dy = pos.field_1351 - state.lastY;
        double dz = pos.field_1350 - state.lastZ;
        // The baseline is updated before the filters, so a rejected sample still moves it. With a
        // max of 20, a 100-block jump returns 0 and the next pass starts from the new spot.
        state.lastX = pos.field_1352; state.lastY = pos.field_1351; state.lastZ = pos.field_1350;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (dist < CompanionBonds.CONFIG.friendship.minCountedPlayerBlocksPerSecond) return 0;
        if (dist > CompanionBonds.CONFIG.friendship.maxCountedPlayerBlocksPerSecond) return 0;
        // Even within range, the distance is dropped when method_7325 or method_5765 is true.
        if (player.method_7325() || player.method_5765()) return 0;
        return dist;
    }

    /**
     * All three distance totals and contest progress grow even after the daily cap is reached;
     * only the friendship gain is capped.
     */
    private static void awardWalking(class_3222 player, PokemonEntity mon, PokemonBondState state, double moved) {
        Pokemon pokemon = mon.getPokemon();
        state.walkingAccumulator += moved;
        state.lifetimeDistance += moved;
        state.distanceSinceHomeMemory += moved;
        ContestStatManager.addWalkingProgress(pokemon, state, moved);
        // While capped, the accumulator keeps growing, and the loop condition limits how many
        // gains it can release on later passes.
        if (state.walkingGainToday >= CompanionBonds.CONFIG.friendship.maxWalkingGainPerMinecraftDay) return;
        // Each walkingBlocksPerGain of distance buys one gain attempt. For example, 100 blocks per
        // gain with 250 accumulated gives two attempts and leaves 50.
        while (state.walkingAccumulator >= CompanionBonds.CONFIG.friendship.walkingBlocksPerGain && state.walkingGainToday < CompanionBonds.CONFIG.friendship.maxWalkingGainPerMinecraftDay) {
            state.walkingAccumulator -= CompanionBonds.CONFIG.friendship.walkingBlocksPerGain;
            int before = pokemon.getFriendship();
            // A false return stops the loop and keeps the remaining distance for later passes.
            if (!pokemon.incrementFriendship(FriendshipBraceletLogic.boostFriendshipGain(pokemon, CompanionBonds.CONFIG.friendship.walkingGain), true)) {
                break;
            }
            // Only the actual change is counted, so at a friendship ceiling the gain is 0 and the
            // loop just drains the accumulator.
            int gained = Math.max(0, pokemon.getFriendship() - before);
            state.walkingGainToday += gained;
            CompanionEvents.checkFriendshipThresholds(player, mon, state, before, pokemon.getFriendship());
        }
    }

    private static void tickJourneyMemory(class_3222 player, PokemonEntity mon, PokemonBondState state) {
        // The flag makes this a one-time award per Pokémon.
        if (!state.journeyAwarded && state.lifetimeDistance >= CompanionBonds.CONFIG.memories.longJourneyBlocks) {
            state.journeyAwarded = true;
            AdvancementHelper.grant(player, "journey_together");
            MemorySystem.tryMemory(player, mon, "long_journey", class_2561.method_43470(PokemonUtil.displayName(mon.getPokemon()) + " seems proud of the journey you shared."));
        }
    }

    private static void tickCloseCall(class_3222 player, PokemonEntity mon, PokemonBondState state) {
        long now = player.method_37908().method_8510();
        // This fires when method_6032 is at most a quarter of method_6063, floored at 2. A value
        // of 20 gives 5, and 6 gives 2. The cooldown is stamped before tryMemory runs.
        if (player.method_6032() <= Math.max(2.0F, player.method_6063() * 0.25F) && now - state.lastCloseCallTick >= CompanionBonds.CONFIG.memories.closeCallCooldownTicks) {
            state.lastCloseCallTick = now;
            MemorySystem.tryMemory(player, mon, "close_call", class_2561.method_43470(PokemonUtil.displayName(mon.getPokemon()) + " looks worried, but happy you are okay."));
        }
    }

    private static void tickReturnHome(class_3222 player, PokemonEntity mon, PokemonBondState state) {
        // distanceSinceHomeMemory only grows in awardWalking, so this needs walking friendship
        // enabled.
        if (state.distanceSinceHomeMemory < CompanionBonds.CONFIG.memories.returnHomeDistanceBlocks) return;
        class_2338 spawn = player.method_26280();
        if (spawn == null) return;
        // The counter resets only when this nearness check passes, so distance keeps building
        // until the player comes back near the spawn block.
        if (player.method_24515().method_10262(spawn) <= 36.0D) {
            state.distanceSinceHomeMemory = 0;
            MemorySystem.tryMemory(player, mon, "return_home", class_2561.method_43470(PokemonUtil.displayName(mon.getPokemon()) + " seems comforted to be somewhere familiar."));
        }
    }

    private static void tickAmbientWalkingMessage(class_3222 player, PokemonEntity mon, PokemonBondState state) {
        if (state == null || mon == null || player == null) return;
        long now = player.method_37908().method_8510();
        // The floor is 300 ticks here, against 600 on the pasture path, with the same shared
        // timestamp.
        int every = Math.max(300, CompanionBonds.CONFIG.memories.ambientMessageEveryTicks);
        if (now - state.lastAmbientMessageTick < every) return;
        state.lastAmbientMessageTick = now;
        if (player.method_59922().method_43058() > CompanionBonds.CONFIG.memories.ambientMessageChance) return;

        Pokemon pokemon = mon.getPokemon();
        if (!CompanionMessages.shouldShow(pokemon)) return;
        int tier = CompanionBonds.CONFIG.tierForFriendship(pokemon.getFriendship());
        PokemonUtil.send(player, true, class_2561.method_43470(CompanionMessages.walkingText(PokemonUtil.displayName(pokemon), tier)).method_27695(class_124.field_1080, class_124.field_1056));
    }

    private static void tickBraceletIdle(PokemonEntity mon) {
        if (!CompanionBonds.CONFIG.bracelet.enableFriendshipBracelet || !CompanionBonds.CONFIG.bracelet.particles) return;
        int every = Math.max(40, CompanionBonds.CONFIG.bracelet.idleHeartEveryTicks);
        // This runs once per 20 ticks, so the idle particle shows on the one pass that falls in
        // the first 20 ticks of each interval of mon.field_6012. The interval is never below 40.
        if (mon.field_6012 % every >= 20) return;
        // The bracelet lookup runs only after the cheaper config and timing gates pass.
        if (FriendshipBraceletLogic.hasBracelet(mon.getPokemon())) {
            ContestParticles.tickBraceletParticle(mon);
        }
    }
}
