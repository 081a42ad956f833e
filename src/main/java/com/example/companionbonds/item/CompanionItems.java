/*
 * Holds the four mod item instances, registers them under mod ids, and adds them to one creative
 * item group through a Fabric event. The items are built when the class initialises, so they exist
 * before register runs. The static helpers let other code recognise bracelet and leaf stacks and
 * create new leaf and crown stacks. It cannot be instantiated.
 */
package com.example.companionbonds.item;

import com.example.companionbonds.CompanionBonds;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class CompanionItems {
    /**
     * The numeric values passed to method_7889 are 16, 1, 64 and 1 for the four items, and the
     * crown alone uses class_1814.field_8903.
     */
    public static final class_1792 FRIENDSHIP_BRACELET = new FriendshipBraceletItem(new class_1792.class_1793()
            .method_7889(16)
            .method_7894(class_1814.field_8907));

    public static final class_1792 CONTEST_JOURNAL = new ContestJournalItem(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8907));

    public static final class_1792 SHINY_LEAF = new ShinyLeafItem(new class_1792.class_1793()
            .method_7889(64)
            .method_7894(class_1814.field_8907));

    public static final class_1792 SHINY_CROWN = new ShinyCrownItem(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8903));

    private CompanionItems() {}

    /**
     * Registers each item under its id, then hooks the group event so that all four appear in that
     * order.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41178, CompanionBonds.id("friendship_bracelet"), FRIENDSHIP_BRACELET);
        class_2378.method_10230(class_7923.field_41178, CompanionBonds.id("contest_journal"), CONTEST_JOURNAL);
        class_2378.method_10230(class_7923.field_41178, CompanionBonds.id("shiny_leaf"), SHINY_LEAF);
        class_2378.method_10230(class_7923.field_41178, CompanionBonds.id("shiny_crown"), SHINY_CROWN);

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
            entries.method_45421(FRIENDSHIP_BRACELET);
            entries.method_45421(CONTEST_JOURNAL);
            entries.method_45421(SHINY_LEAF);
            entries.method_45421(SHINY_CROWN);
        });
    }

    public static boolean isFriendshipBraceletItem(class_1799 stack) {
        // Null and method_7960 stacks are rejected first, so the checks below never touch an empty
        // stack.
        if (stack == null || stack.method_7960()) return false;
        // Matches by subclass type or by comparing with the registered instance, so a stack passes
        // if either test holds.
        return stack.method_7909() instanceof FriendshipBraceletItem || stack.method_31574(FRIENDSHIP_BRACELET);
    }

    public static boolean isShinyLeafItem(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return stack.method_7909() instanceof ShinyLeafItem || stack.method_31574(SHINY_LEAF);
    }

    public static class_1799 shinyLeafStack(int count) {
        // Clamped only from below: a count of 0 or -3 gives 1, while 100 is passed through
        // unchanged.
        return new class_1799(SHINY_LEAF, Math.max(1, count));
    }

    public static class_1799 shinyCrownStack() {
        return new class_1799(SHINY_CROWN);
    }
}
