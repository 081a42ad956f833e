/*
 * Makes the contest journal a usable item with two actions chosen by player state, and gives it
 * three lines of tooltip text. On the server-side branch, method_5715 decides between opening the
 * default contest view through ContestCommands and sending the serialized journal guide pages to
 * that player. The other side does no work and only returns the result.
 */
package com.example.companionbonds.item;

import com.example.companionbonds.contest.ContestCommands;
import com.example.companionbonds.network.CompanionNetworking;
import com.example.companionbonds.network.OpenJournalGuidePayload;
import com.example.companionbonds.system.JournalGuide;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ContestJournalItem extends class_1792 {
    public ContestJournalItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Runs only when field_9236 is false and the player is a class_3222, because both helpers
        // need a class_3222.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            if (serverPlayer.method_5715()) {
                ContestCommands.openDefault(serverPlayer);
            } else {
                // The pages are serialized again on every use and sent only to this player.
                CompanionNetworking.sendToPlayer(serverPlayer, new OpenJournalGuidePayload(JournalGuide.serializedPages()));
            }
        }
        // The held stack is returned unchanged, so using the journal never consumes it.
        return class_1271.method_29237(stack, level.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.contest_journal.open").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.contest_journal.tracker").method_27692(class_124.field_1080));
        // The third line uses different formatting from the first two.
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.contest_journal.discover").method_27692(class_124.field_1063));
    }
}
