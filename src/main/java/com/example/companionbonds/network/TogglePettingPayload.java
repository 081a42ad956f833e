/*
 * Carries a single slot number under the identifier "toggle_petting", written and read as one int.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Same wire shape as ToggleContestMessagesPayload, so only the TYPE identifier tells the two
 * apart, and the two must not share an identifier.
 */
public record TogglePettingPayload(int slot) implements class_8710 {
    public static final class_8710.class_9154<TogglePettingPayload> TYPE = new class_8710.class_9154(CompanionBonds.id("toggle_petting"));
    public static final class_9139<class_9129, TogglePettingPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> buf.method_10804(payload.slot),
            buf -> new TogglePettingPayload(buf.method_10816())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
