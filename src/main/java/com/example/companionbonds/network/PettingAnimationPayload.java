/*
 * Carries a player UUID, an entity id and an active flag under the identifier "petting_animation".
 * They are encoded in that order and decoded in the same order in one constructor call.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PettingAnimationPayload(UUID playerUuid, int entityId, boolean active) implements class_8710 {
    public static final class_8710.class_9154<PettingAnimationPayload> TYPE = new class_8710.class_9154(CompanionBonds.id("petting_animation"));
    public static final class_9139<class_9129, PettingAnimationPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                // Unlike PettingStatePayload, this writes the player's UUID ahead of the entity
                // id, pairing one player with one entity id and an on/off flag.
                buf.method_10797(payload.playerUuid);
                buf.method_10804(payload.entityId);
                buf.method_52964(payload.active);
            },
            buf -> new PettingAnimationPayload(buf.method_10790(), buf.method_10816(), buf.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
