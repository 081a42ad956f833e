/*
 * Runs the client side of petting. Each client tick it reads the right mouse button, decides
 * whether the player is petting a PokemonEntity, drives HeadpatAnimationState and sends
 * PettingStatePayload start and stop messages to the server. The instance fields carry state from
 * one tick to the next. Everything is reset, with a final stop message, whenever field_1724,
 * field_1687 or method_1562() is null. The K binding sends the contest command once for each
 * queued press.
 */
package com.example.companionbonds.client;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.example.companionbonds.client.model.RandolphNpcRenderer;
import com.example.companionbonds.network.PettingStatePayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3966;

import org.lwjgl.glfw.GLFW;

public final class CompanionBondsClient implements ClientModInitializer {
    private static final class_304 OPEN_CONTEST_TRACKER = new class_304(
            "key.companion_bonds.open_contest_tracker",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_K,
            "key.categories.companion_bonds"
    );

    /**
     * With 8, a locked target survives 8 ticks without a crosshair hit and is dropped on the
     * ninth.
     */
    private static final int TARGET_GRACE_TICKS = 8;

    private int lastEntity = -1;
    private int lockedEntity = -1;
    private boolean wasPetting;
    private int throttle;
    private int targetGrace;

    @Override
    public void onInitializeClient() {
        KeyBindingHelper.registerKeyBinding(OPEN_CONTEST_TRACKER);
        HeadpatAnimation.reload();
        FabricClientNetworking.register();
        PettingWheelIntegration.register();
        RandolphNpcRenderer.register();

        ClientTickEvents.END_CLIENT_TICK.register(this::tick);
    }

    private void tick(class_310 client) {
        if (client.field_1724 == null || client.field_1687 == null || client.method_1562() == null) {
            resetClientPettingState();
            return;
        }

        while (OPEN_CONTEST_TRACKER.method_1436()) client.field_1724.field_3944.method_45730("contest");

        // Reads the button straight from GLFW on every tick, so holding it keeps counting, not
        // only the first press.
        boolean useDown = GLFW.glfwGetMouseButton(client.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
        // Petting needs an empty main hand and no sneaking.
        boolean petGesture = useDown && !client.field_1724.method_5715() && client.field_1724.method_6047().method_7960() && PettingClientState.isEnabled();
        int hitEntity = -1;
        if (petGesture && client.field_1765 instanceof class_3966 hit) {
            class_1297 entity = hit.method_17782();
            if (entity instanceof PokemonEntity) hitEntity = entity.method_5628();
        }

        // Keep the last target for a few ticks so a brief loss of the crosshair target doesn't stop petting.
        if (!petGesture) {
            lockedEntity = -1;
            targetGrace = 0;
        } else if (hitEntity != -1) {
            lockedEntity = hitEntity;
            targetGrace = TARGET_GRACE_TICKS;
        } else if (lockedEntity == -1 || targetGrace <= 0) {
            lockedEntity = -1;
        } else {
            targetGrace--;
        }

        int entityId = lockedEntity;
        boolean active = petGesture && entityId != -1;
        HeadpatAnimationState.tick(active, useDown);

        if (active) {
            // While active, throttle counts down from 4, so a start message is resent every fourth
            // tick, and sent at once when petting begins or the target changes.
            throttle--;
            if (!wasPetting || entityId != lastEntity || throttle <= 0) {
                ClientPlayNetworking.send(new PettingStatePayload(entityId, true));
                throttle = 4;
            }
        } else if (wasPetting) {
            // lastEntity still holds the petted id here because the line after this branch keeps
            // it while inactive, so the stop message names the right entity.
            ClientPlayNetworking.send(new PettingStatePayload(lastEntity, false));
            throttle = 0;
        }
        wasPetting = active;
        lastEntity = active ? entityId : lastEntity;
        // Cleared only after the stop was sent above. Releasing the button forgets the target, but
        // an interruption such as sneaking with the button held keeps it.
        if (!useDown) lastEntity = -1;
    }

    private void resetClientPettingState() {
        if (wasPetting && lastEntity != -1) {
            // Send errors are swallowed so the reset always finishes clearing state.
            try { ClientPlayNetworking.send(new PettingStatePayload(lastEntity, false)); } catch (Throwable ignored) { }
        }
        wasPetting = false;
        lastEntity = -1;
        lockedEntity = -1;
        throttle = 0;
        targetGrace = 0;
        HeadpatAnimationState.clear();
    }

}
