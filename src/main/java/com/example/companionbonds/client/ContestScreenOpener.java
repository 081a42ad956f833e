/*
 * Opens a ContestStatsScreen for a received OpenContestScreenPayload, first trying to play the
 * cobblemon pc_open sound. Any failure in the sound step is swallowed, so the screen still opens.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenContestScreenPayload;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public final class ContestScreenOpener {
    /**
     * Built once from the cobblemon namespace and the pc_open path; the sound is looked up from it
     * on each open.
     */
    private static final class_2960 COBBLEMON_PC_OPEN_SOUND = class_2960.method_60655("cobblemon", "pc_open");

    private ContestScreenOpener() {
    }

    public static void open(OpenContestScreenPayload payload) {
        class_310 client = class_310.method_1551();
        playOpenSound(client);
        client.method_1507(new ContestStatsScreen(payload));
    }

    private static void playOpenSound(class_310 client) {
        try {
            class_3414 sound = class_3414.method_47908(COBBLEMON_PC_OPEN_SOUND);
            client.method_1483().method_4873(class_1109.method_4758(sound, 1.0f));
        } catch (Throwable ignored) {
            // Failing to play the sound must not block opening the screen.
        }
    }
}
