/*
 * Opens a ConfigMenuScreen built from a received OpenConfigScreenPayload through
 * class_310.method_1551().method_1507.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenConfigScreenPayload;

import net.minecraft.class_310;

public final class ConfigMenuScreenOpener {
    private ConfigMenuScreenOpener() {
    }

    public static void open(OpenConfigScreenPayload payload) {
        class_310.method_1551().method_1507(new ConfigMenuScreen(payload));
    }
}
