// Stand-in for Minecraft's PlayerInventory (net.minecraft.entity.player.PlayerInventory), for building and running the mod here.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_1661 {
    public static final int field_30638 = 36;

    public final List<class_1799> field_7547 = Arrays.asList(filled(field_30638));
    public final List<class_1799> field_7548 = Arrays.asList(filled(4));
    public final List<class_1799> field_7544 = Arrays.asList(filled(1));
    public int field_7545;

    /**
     * The player is ignored, so game mode plays no part; Minecraft's inventory reports a full
     * insert for a creative player even with no room.
     */
    public class_1661(class_1657 player) {
    }

    private static class_1799[] filled(int size) {
        class_1799[] stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
        return stacks;
    }

    public class_1799 method_7391() {
        return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037;
    }

    public int method_5439() {
        return field_7547.size() + field_7548.size() + field_7544.size();
    }

    /** Slots 0-35 main, 36-39 armor, 40 off hand. */
    public class_1799 method_5438(int slot) {
        if (slot < 36) return field_7547.get(slot);
        return slot < 40 ? field_7548.get(slot - 36) : field_7544.get(slot - 40);
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot < 40) field_7548.set(slot - 36, stack);
        else field_7544.set(slot - 40, stack);
    }

    public int method_18861(class_1792 item) {
        int count = 0;
        for (int i = 0; i < method_5439(); i++) {
            if (method_5438(i).method_31574(item)) count += method_5438(i).method_7947();
        }
        return count;
    }

    public int method_7376() {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) return i;
        }
        return -1;
    }

    /** Merges into matching stacks (hand first), then empty slots; true when the whole stack went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before;
        do {
            before = stack.method_7947();
            stack.method_7939(addStack(stack));
        } while (!stack.method_7960() && stack.method_7947() < before);
        return stack.method_7947() < before;
    }

    private int addStack(class_1799 stack) {
        int slot = occupiedSlotWithRoomFor(stack);
        if (slot == -1) slot = method_7376();
        if (slot == -1) return stack.method_7947();
        class_1799 target = method_5438(slot);
        if (target.method_7960()) {
            target = stack.method_46651(0);
            method_5447(slot, target);
        }
        int moved = Math.min(stack.method_7947(), stack.method_7914() - target.method_7947());
        // Minecraft also starts the pickup bob animation on the receiving stack; this stub does
        // not.
        target.method_7933(moved);
        return stack.method_7947() - moved;
    }

    private int occupiedSlotWithRoomFor(class_1799 stack) {
        if (canStackAddMore(method_5438(field_7545), stack)) return field_7545;
        if (canStackAddMore(method_5438(40), stack)) return 40;
        for (int i = 0; i < field_7547.size(); i++) {
            if (canStackAddMore(field_7547.get(i), stack)) return i;
        }
        return -1;
    }

    private static boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7946() && existing.method_7947() < existing.method_7914();
    }
}
