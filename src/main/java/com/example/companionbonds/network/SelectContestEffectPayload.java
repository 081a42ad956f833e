/*
 * Carries a slot number and an effect string under the identifier "select_contest_effect". The
 * codec writes the slot first and then the effect, and reads them back in that order.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SelectContestEffectPayload(int slot, String effect) implements class_8710 {
    public static final class_8710.class_9154<SelectContestEffectPayload> TYPE = new class_8710.class_9154(CompanionBonds.id("select_contest_effect"));
    public static final class_9139<class_9129, SelectContestEffectPayload> CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_10804(value.slot);
                // The effect is written without an explicit length cap, unlike
                // UpdateConfigValuePayload, and is read back with method_19772.
                buf.method_10814(value.effect);
            },
            buf -> new SelectContestEffectPayload(buf.method_10816(), buf.method_19772())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
