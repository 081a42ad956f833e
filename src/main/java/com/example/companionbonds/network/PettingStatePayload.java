/*
 * Pairs an entity id with an active flag under the identifier "petting_state", written and read as
 * an int then a boolean.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PettingStatePayload(int entityId, boolean active) implements class_8710 {
    public static final class_8710.class_9154<PettingStatePayload> TYPE = new class_8710.class_9154(CompanionBonds.id("petting_state"));
    public static final class_9139<class_9129, PettingStatePayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                // Same shape as PettingAnimationPayload minus the player UUID, so nothing in this
                // payload says which player the state belongs to.
                buf.method_10804(payload.entityId);
                buf.method_52964(payload.active);
            },
            buf -> new PettingStatePayload(buf.method_10816(), buf.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
