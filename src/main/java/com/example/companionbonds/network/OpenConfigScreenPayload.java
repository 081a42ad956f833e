/*
 * Carries the serialized config entries and an edit flag to the client. The codec writes the
 * string with a 32767 cap, then the boolean. It reads them back in the same order with the same
 * cap, and a mismatch in either would misread the packet.
 */
package com.example.companionbonds.network;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenConfigScreenPayload(String serializedEntries, boolean canEdit) implements class_8710 {
    public static final class_8710.class_9154<OpenConfigScreenPayload> TYPE = new class_8710.class_9154<>(CompanionBonds.id("open_config_screen"));
    /**
     * canEdit must be written and read after the string, since both sides rely on that position.
     */
    public static final class_9139<class_9129, OpenConfigScreenPayload> CODEC = class_9139.method_56437(
            (buf, payload) -> {
                buf.method_10788(payload.serializedEntries, 32767);
                buf.method_52964(payload.canEdit);
            },
            buf -> new OpenConfigScreenPayload(buf.method_10800(32767), buf.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
