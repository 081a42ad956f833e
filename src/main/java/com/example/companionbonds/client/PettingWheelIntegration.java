/*
 * Adds a pet option to the Cobblemon Pokémon interaction wheel, subscribing at most once because
 * register() sets its flag before subscribing. Each time a wheel is built, the option is added
 * only while the config exists and both petting flags are on. Choosing it sends a
 * PetPokemonPayload with that wheel's Pokémon ID through ClientPlayNetworking, then passes null to
 * method_1507. If subscribing throws, a warning is logged and the flag stays set, so there is no
 * retry.
 */
package com.example.companionbonds.client;

import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.network.PetPokemonPayload;

import kotlin.Unit;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

public final class PettingWheelIntegration {
    private static boolean registered;

    private PettingWheelIntegration() { }

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;
        try {
            CobblemonEvents.POKEMON_INTERACTION_GUI_CREATION.subscribe(event -> {
                // The config is read when each wheel is built, not at registration, so toggling
                // the flags applies to the next wheel.
                if (CompanionBonds.CONFIG == null || !CompanionBonds.CONFIG.friendship.enablePetting || !CompanionBonds.CONFIG.friendship.enablePettingWheelOption) {
                    return;
                }
                event.addFillingOption(new InteractWheelOption(
                        CompanionBonds.id("textures/gui/interact/interact_wheel_icon_pet.png"),
                        null,
                        true,
                        "gui.companion_bonds.pet",
                        () -> null,
                        () -> {
                            ClientPlayNetworking.send(new PetPokemonPayload(event.getPokemonID()));
                            class_310.method_1551().method_1507(null);
                            return Unit.INSTANCE;
                        }
                ));
            });
        } catch (Throwable throwable) {
            CompanionBonds.LOGGER.warn("Could not hook Cobblemon Pokémon interaction wheel", throwable);
        }
    }
}
