/*
 * Carries a key string and a value string under the identifier "update_config_value", each with
 * its own length cap.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record UpdateConfigValuePayload(String key, String value) implements class_8710 {
    public static final class_8710.class_9154<UpdateConfigValuePayload> TYPE = new class_8710.class_9154(CompanionBonds.id("update_config_value"));
    public static final class_9139<class_9129, UpdateConfigValuePayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                // The caps are 128 for the key and 64 for the value, and the reader passes the
                // same 128 then 64. Changing one side's limit without the other breaks that match.
                buf.method_10788(payload.key, 128);
                buf.method_10788(payload.value, 64);
            },
            buf -> new UpdateConfigValuePayload(buf.method_10800(128), buf.method_10800(64))
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
