package com.example.companionbonds.system;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestParticles;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.PokemonUtil;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Joins the game's events to the mod's handlers, and reacts when friendship crosses a tier.
 */
public final class CompanionEvents {
    private CompanionEvents() {}

    public static void register() {
        // Fired on both sides; only the server player acts, and PASS lets the game go on as usual.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.field_9236 || !(player instanceof class_3222 serverPlayer)) return class_1269.field_5811;
            if (RandolphSystem.tryInteract(serverPlayer, entity)) return class_1269.field_5812;
            // tryStartCooking itself turns down anything but raw food handed to an own fire type.
            if (entity instanceof PokemonEntity mon && PokemonUtil.isOwnedBy(mon, serverPlayer)
                    && PartnerUtilitySystem.tryStartCooking(serverPlayer, mon, player.method_5998(hand))) {
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        });

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            if (player instanceof class_3222 serverPlayer) PartnerUtilitySystem.onOreBroken(serverPlayer, state, pos);
        });

        // Only watches player damage; returning true never cancels it.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 player) PartnerUtilitySystem.onPlayerDamaged(player, source.method_5529());
            return true;
        });

        CobblemonEvents.POKEMON_SENT_POST.subscribe(event -> {
            // Before the world data is loaded there is no state; burstOnSendOut then does nothing.
            PokemonBondState state = CompanionBonds.DATA == null ? null : CompanionBonds.DATA.pokemon(event.getPokemon().getUuid());
            ContestParticles.burstOnSendOut(event.getPokemonEntity(), state);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> PettingSystem.stop(handler.field_14140.method_5667()));
    }

    /**
     * Called after a friendship gain. A tier above the highest one this Pokémon has reached is
     * recorded and announced as a memory; highestTierReached never falls, so a tier is announced
     * once even if friendship drops and climbs back. Reaching 255, the ceiling, grants the
     * best_friends advancement.
     */
    public static void checkFriendshipThresholds(class_3222 player, PokemonEntity mon, PokemonBondState state, int before, int after) {
        if (player == null || mon == null || state == null || mon.getPokemon() == null || after <= before) return;
        String name = PokemonUtil.displayName(mon.getPokemon());
        int tier = CompanionBonds.CONFIG.tierForFriendship(after);
        if (tier > state.highestTierReached) {
            state.highestTierReached = tier;
            MemorySystem.tryMemory(player, mon, "friendship_tier" + tier, class_2561.method_43469("message.companion_bonds.friendship.tier" + tier, name));
        }
        if (before < 255 && after >= 255) {
            AdvancementHelper.grant(player, "best_friends");
            MemorySystem.tryMemory(player, mon, "best_friends", class_2561.method_43469("message.companion_bonds.best_friends", name));
        }
    }
}
