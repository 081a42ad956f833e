/*
 * Builds a JournalGuideScreen from the received payload and passes it to method_1507 on
 * class_310.method_1551().
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenJournalGuidePayload;

import net.minecraft.class_310;

public final class JournalGuideScreenOpener {
    private JournalGuideScreenOpener() { }

    public static void open(OpenJournalGuidePayload payload) {
        class_310.method_1551().method_1507(new JournalGuideScreen(payload));
    }
}
