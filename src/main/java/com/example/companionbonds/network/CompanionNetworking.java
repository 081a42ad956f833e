/*
 * Registers the mod's payload types in both directions and binds a server receiver for each
 * client-to-server type. Every receiver hops onto the server thread before touching game state.
 * Each handler then checks config switches, the player's data, ownership and distance before
 * starting or stopping petting, changing a Pokemon's contest settings, or applying a config value.
 * Petting animation payloads are pushed to nearby or given viewers, and the sendToPlayer overloads
 * send the screen-opening payloads.
 */
package com.example.companionbonds.network;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.config.ConfigMenuSpec;
import com.example.companionbonds.contest.ContestEffect;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.system.GiftSystem;
import com.example.companionbonds.system.PettingSystem;
import com.example.companionbonds.util.PokemonUtil;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class CompanionNetworking {
    private CompanionNetworking() {
    }

    /**
     * Payload types must be registered before their receivers, so this method must run before
     * anything sends or receives these packets.
     */
    public static void registerCommon() {
        PayloadTypeRegistry.playC2S().register(PettingStatePayload.TYPE, PettingStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(PetPokemonPayload.TYPE, PetPokemonPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SelectContestEffectPayload.TYPE, SelectContestEffectPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleContestMessagesPayload.TYPE, ToggleContestMessagesPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(TogglePettingPayload.TYPE, TogglePettingPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(UpdateConfigValuePayload.TYPE, UpdateConfigValuePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenContestScreenPayload.TYPE, OpenContestScreenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenConfigScreenPayload.TYPE, OpenConfigScreenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenJournalGuidePayload.TYPE, OpenJournalGuidePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenTrainerCardScreenPayload.TYPE, OpenTrainerCardScreenPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OpenShinyLeafCertificatePayload.TYPE, OpenShinyLeafCertificatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(PettingAnimationPayload.TYPE, PettingAnimationPayload.CODEC);

        // Fabric invokes receivers off the main server thread, so each handler is wrapped in
        // server().execute to run with the world.
        ServerPlayNetworking.registerGlobalReceiver(PettingStatePayload.TYPE,
                (payload, context) -> context.server().execute(() -> handlePettingPacket(payload, context.player())));
        ServerPlayNetworking.registerGlobalReceiver(PetPokemonPayload.TYPE,
                (payload, context) -> context.server().execute(() -> handlePetPokemon(payload, context.player())));
        ServerPlayNetworking.registerGlobalReceiver(SelectContestEffectPayload.TYPE,
                (payload, context) -> context.server().execute(() -> handleSelectContestEffect(payload, context.player())));
        ServerPlayNetworking.registerGlobalReceiver(ToggleContestMessagesPayload.TYPE,
                (payload, context) -> context.server().execute(() -> handleToggleContestMessages(payload, context.player())));
        ServerPlayNetworking.registerGlobalReceiver(TogglePettingPayload.TYPE,
                (payload, context) -> context.server().execute(() -> handleTogglePetting(payload, context.player())));
        ServerPlayNetworking.registerGlobalReceiver(UpdateConfigValuePayload.TYPE,
                (payload, context) -> context.server().execute(() -> handleUpdateConfig(payload, context.player())));
    }

    /**
     * A null mon sends entity id -1, letting an animation end without an entity.
     */
    public static void broadcastPettingAnimation(class_3222 player, PokemonEntity mon, boolean active) {
        if (player == null) {
            return;
        }
        broadcastPettingAnimation(player, mon == null ? -1 : mon.method_5628(), active);
    }

    public static void broadcastPettingAnimation(class_3222 player, int entityId, boolean active) {
        if (player == null || !(player.method_37908() instanceof class_3218 level)) {
            return;
        }
        PettingAnimationPayload payload = new PettingAnimationPayload(player.method_5667(), entityId, active);
        // 48 blocks squared is 2304, compared against squared distance to avoid a square root. A
        // viewer at distance 0 passes, so the petting player is included when listed in the level.
        double radiusSqr = 48.0D * 48.0D;
        for (class_3222 viewer : level.method_18456()) {
            if (viewer.method_5858(player) <= radiusSqr) {
                ServerPlayNetworking.send(viewer, payload);
            }
        }
    }

    /**
     * Sends to exactly the given viewers with no distance filter, which suits callers that hold
     * only a UUID and not a live player.
     */
    public static void broadcastPettingAnimation(Iterable<class_3222> viewers, UUID playerUuid, int entityId, boolean active) {
        if (viewers == null || playerUuid == null) {
            return;
        }
        PettingAnimationPayload payload = new PettingAnimationPayload(playerUuid, entityId, active);
        for (class_3222 viewer : viewers) {
            if (viewer != null) {
                ServerPlayNetworking.send(viewer, payload);
            }
        }
    }

    private static void handlePettingPacket(PettingStatePayload payload, class_3222 player) {
        if (player == null) {
            return;
        }
        // Any disabling switch, missing data, or the player's own opt-out also stops petting
        // already in progress, not just new requests.
        if (!CompanionBonds.CONFIG.friendship.enablePetting
                || !CompanionBonds.CONFIG.friendship.enableDirectClickPetting
                || CompanionBonds.DATA == null
                || CompanionBonds.DATA.player(player.method_5667()).pettingDisabled) {
            PettingSystem.stop(player);
            return;
        }

        // An inactive packet is the client's signal to stop, so it ends petting without any entity
        // checks.
        if (!payload.active()) {
            PettingSystem.stop(player);
            return;
        }

        // A missing entity, an unowned Pokemon or an out-of-range Pokemon returns without stopping
        // current petting.
        class_1297 entity = player.method_37908().method_8469(payload.entityId());
        if (!(entity instanceof PokemonEntity mon)) {
            return;
        }
        if (!PokemonUtil.isOwnedBy(mon, player)) {
            return;
        }
        // Range is compared squared. A pettingRange of 4 allows a squared distance up to 16.
        if (player.method_5858(mon) > CompanionBonds.CONFIG.friendship.pettingRange
                * CompanionBonds.CONFIG.friendship.pettingRange) {
            return;
        }
        // Only empty-handed, non-sneaking clicks start petting.
        if (player.method_5715() || !player.method_6047().method_7960()) {
            return;
        }

        PettingSystem.start(player, mon);
    }

    private static void handlePetPokemon(PetPokemonPayload payload, class_3222 player) {
        if (player == null || payload == null || payload.pokemonUuid() == null) {
            return;
        }
        // Wheel petting depends on its own option rather than the direct-click one, and it never
        // calls stop.
        if (!CompanionBonds.CONFIG.friendship.enablePetting
                || !CompanionBonds.CONFIG.friendship.enablePettingWheelOption) {
            return;
        }
        if (CompanionBonds.DATA == null
                || CompanionBonds.DATA.player(player.method_5667()).pettingDisabled) {
            return;
        }

        // The larger of the two ranges wins. With pettingRange 4 and maxCompanionDistance 12, the
        // search uses 12.
        double range = Math.max(CompanionBonds.CONFIG.friendship.pettingRange,
                CompanionBonds.CONFIG.friendship.maxCompanionDistance);
        // The box search grows the player's bounding box by range on every side. It keeps only the
        // owned Pokemon whose UUID matches, and takes the first match.
        Optional<PokemonEntity> maybe = player.method_51469().method_8390(
                PokemonEntity.class,
                player.method_5829().method_1014(range),
                mon -> mon != null && mon.getPokemon() != null && payload.pokemonUuid().equals(mon.getPokemon().getUuid())
                        && PokemonUtil.isOwnedBy(mon, player)
        ).stream().findFirst();
        if (maybe.isEmpty()) {
            return;
        }
        PokemonEntity mon = maybe.get();
        // A box reaches farther at its corners, up to about 1.73 times range, so this
        // squared-distance check enforces the true radius.
        if (player.method_5858(mon) > range * range) {
            return;
        }
        // A pending gift takes priority. When one is accepted, no petting starts and no message is
        // sent.
        if (GiftSystem.acceptGift(player, mon)) {
            return;
        }
        PettingSystem.start(player, mon);
        player.method_7353(class_2561.method_43470("You pet " + PokemonUtil.displayName(mon.getPokemon()) + ".")
                .method_27692(class_124.field_1076), true);
    }

    private static void handleSelectContestEffect(SelectContestEffectPayload payload, class_3222 player) {
        // Party slots are 1-based, so only 1 through 6 are accepted.
        if (player == null || payload.slot() < 1 || payload.slot() > 6) {
            return;
        }
        Optional<Pokemon> maybe = PokemonUtil.partyPokemon(player, payload.slot());
        if (maybe.isEmpty() || CompanionBonds.DATA == null) {
            return;
        }
        Pokemon pokemon = maybe.get();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        // Unknown effect names and effects not yet unlocked for this Pokemon are ignored without
        // feedback.
        ContestEffect effect = ContestEffect.fromString(payload.effect());
        if (effect == null || !effect.isUnlocked(state)) {
            return;
        }
        // The effect's id is stored, not the enum itself.
        state.selectedContestEffect = effect.id;
        player.method_7353(class_2561.method_43470("Selected " + effect.displayName + " for " + PokemonUtil.displayName(pokemon) + ".")
                .method_27692(effect.color), true);
    }

    private static void handleToggleContestMessages(ToggleContestMessagesPayload payload, class_3222 player) {
        if (player == null || payload.slot() < 1 || payload.slot() > 6) {
            return;
        }
        Optional<Pokemon> maybe = PokemonUtil.partyPokemon(player, payload.slot());
        if (maybe.isEmpty() || CompanionBonds.DATA == null) {
            return;
        }
        Pokemon pokemon = maybe.get();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        // Each packet flips the flag, so a duplicate packet turns muting back to its previous
        // state.
        state.companionMessagesMuted = !state.companionMessagesMuted;
        player.method_7353(class_2561.method_43470((state.companionMessagesMuted ? "Muted" : "Enabled") + " Perfect Partners messages for " + PokemonUtil.displayName(pokemon) + ".")
                .method_27692(state.companionMessagesMuted ? class_124.field_1080 : class_124.field_1075), true);
    }

    private static void handleUpdateConfig(UpdateConfigValuePayload payload, class_3222 player) {
        // Only players passing method_5687(3) may change config values.
        if (player == null || !player.method_5687(3)) {
            return;
        }
        // If the value is rejected, nothing is saved or sent. On success the full config is
        // serialized again and sent with canEdit true, so the open screen shows current values.
        if (ConfigMenuSpec.apply(payload.key(), payload.value())) {
            CompanionBonds.saveConfig();
            ServerPlayNetworking.send(player, new OpenConfigScreenPayload(ConfigMenuSpec.serialize(CompanionBonds.CONFIG), true));
        }
    }

    private static void handleTogglePetting(TogglePettingPayload payload, class_3222 player) {
        if (player == null || CompanionBonds.DATA == null) {
            return;
        }
        // The flag is read and then written back negated. Disabling also stops current petting,
        // while enabling starts nothing.
        boolean disabled = !CompanionBonds.DATA.player(player.method_5667()).pettingDisabled;
        CompanionBonds.DATA.player(player.method_5667()).pettingDisabled = disabled;
        if (disabled) {
            PettingSystem.stop(player);
        }
        player.method_7353(class_2561.method_43470(disabled ? "Perfect Partners petting disabled." : "Perfect Partners petting enabled.")
                .method_27692(disabled ? class_124.field_1080 : class_124.field_1075), true);
    }

    /**
     * One overload per screen-opening payload type, each sending directly to a single player.
     */
    public static void sendToPlayer(class_3222 player, OpenContestScreenPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendToPlayer(class_3222 player, OpenConfigScreenPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendToPlayer(class_3222 player, OpenJournalGuidePayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendToPlayer(class_3222 player, OpenTrainerCardScreenPayload payload) {
        ServerPlayNetworking.send(player, payload);
    }

    public static void sendToPlayer(class_3222 player, OpenShinyLeafCertificatePayload payload) {
        ServerPlayNetworking.send(player, payload);
    }
}
