/*
 * Carries only a slot number under the identifier "toggle_contest_messages", written and read as a
 * single int.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * The slot is the only value sent; no on or off flag travels with it, unlike PettingStatePayload's
 * active field.
 */
public record ToggleContestMessagesPayload(int slot) implements class_8710 {
    public static final class_8710.class_9154<ToggleContestMessagesPayload> TYPE = new class_8710.class_9154(CompanionBonds.id("toggle_contest_messages"));
    public static final class_9139<class_9129, ToggleContestMessagesPayload> CODEC = class_9139.method_56437(
            (buf, value) -> buf.method_10804(value.slot),
            buf -> new ToggleContestMessagesPayload(buf.method_10816())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
