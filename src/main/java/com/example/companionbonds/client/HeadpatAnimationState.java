/*
 * Tracks headpat timing per player on the client: a tick counter and a fade level from 0 to
 * FADE_TICKS, kept in one static map keyed by UUID. Each tick() call records the local player's
 * input, advances that entry, then advances every remote entry. Remote entries that are inactive
 * and fully faded are dropped. setRemote and clearRemote create, change or remove remote entries.
 * Renderers read isPatting, amount and animationTicks, which give false or 0 for a player with no
 * entry.
 */
package com.example.companionbonds.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_310;

public final class HeadpatAnimationState {
    private static final int FADE_TICKS = 8;
    private static final Map<UUID, State> STATES = new HashMap<>();

    private HeadpatAnimationState() { }

    public static void tick(boolean active, boolean useDown) {
        class_310 client = class_310.method_1551();
        // With no local player, every entry is dropped, remote ones included.
        if (client.field_1724 == null) {
            clear();
            return;
        }
        UUID local = client.field_1724.method_5667();
        State state = STATES.computeIfAbsent(local, ignored -> new State());
        state.local = true;
        state.active = active;
        state.useDown = useDown;
        tickState(local, state, true);
        tickRemoteStates(local);
    }

    private static void tickRemoteStates(UUID local) {
        Iterator<Map.Entry<UUID, State>> iterator = STATES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, State> entry = iterator.next();
            // The local entry was advanced in tick() and is never removed here.
            if (entry.getKey().equals(local)) {
                continue;
            }
            tickState(entry.getKey(), entry.getValue(), false);
            if (!entry.getValue().active && entry.getValue().fadeTicks <= 0) {
                iterator.remove();
            }
        }
    }

    private static void tickState(UUID uuid, State state, boolean local) {
        // While active the counter runs and the fade rises 2 per tick up to 8, so a fade-in from 0
        // takes four ticks: 2, 4, 6, 8.
        if (state.active) {
            state.ticks++;
            state.fadeTicks = Math.min(FADE_TICKS, state.fadeTicks + 2);
            return;
        }
        // While the local player still holds use after going inactive, the counter keeps running
        // and the fade drops only 1 per tick.
        if (local && state.useDown && state.fadeTicks > 0) {
            state.ticks++;
            state.fadeTicks = Math.max(0, state.fadeTicks - 1);
            return;
        }
        // Otherwise the fade drops 2 per tick; a local player who released use also restarts the
        // counter at 0.
        if (local && !state.useDown) {
            state.ticks = 0;
        }
        state.fadeTicks = Math.max(0, state.fadeTicks - 2);
    }

    public static void setRemote(UUID playerUuid, boolean active) {
        if (playerUuid == null) {
            return;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null && client.field_1724.method_5667().equals(playerUuid)) {
            return;
        }
        State state = STATES.computeIfAbsent(playerUuid, ignored -> new State());
        state.active = active;
        state.useDown = active;
        // Fade 1 makes a newly active remote entry count as patting at once, before the next tick
        // raises it to 3.
        if (active && state.fadeTicks <= 0) {
            state.fadeTicks = 1;
        }
    }

    public static void clearRemote(UUID playerUuid) {
        if (playerUuid != null) {
            STATES.remove(playerUuid);
        }
    }

    public static void clear() {
        STATES.clear();
    }

    public static boolean isPatting(class_1657 player) {
        if (player == null) return false;
        State state = STATES.get(player.method_5667());
        return state != null && state.fadeTicks > 0;
    }

    public static float amount(class_1657 player, float partialTick) {
        if (player == null) return 0.0F;
        State state = STATES.get(player.method_5667());
        if (state == null || state.fadeTicks <= 0) {
            return 0.0F;
        }
        // The fade plus partialTick is normalised, clamped to [0, 1] and smoothstepped: fade 3 at
        // partialTick 0.5 gives 3.5/8 = 0.4375, eased to about 0.407.
        float raw = Math.min(1.0F, Math.max(0.0F, (state.fadeTicks + partialTick) / FADE_TICKS));
        return raw * raw * (3.0F - 2.0F * raw);
    }

    public static float animationTicks(class_1657 player, float partialTick) {
        // A null player falls back to the local player's counter; with no local player that is
        // just partialTick.
        if (player == null) return animationTicks(partialTick);
        State state = STATES.get(player.method_5667());
        return state == null ? 0.0F : state.ticks + partialTick;
    }

    public static float animationTicks(float partialTick) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return partialTick;
        return animationTicks(client.field_1724, partialTick);
    }

    public static float wave(float partialTick) {
        // Sine of the local counter at 0.55 radians per tick, so it stays within [-1, 1].
        return (float) Math.sin(animationTicks(partialTick) * 0.55F);
    }

    private static final class State {
        boolean active;
        boolean useDown;
        boolean local;
        int ticks;
        int fadeTicks;
    }
}
