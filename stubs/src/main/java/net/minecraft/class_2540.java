// Stand-in for Minecraft's PacketByteBuf (net.minecraft.network.PacketByteBuf): the game's wire encodings over a netty ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Unlike the game's PacketByteBuf, which extends netty's ByteBuf, this wraps one and offers only a
 * few reads and writes; over-long strings raise IllegalArgumentException here, where the game
 * raises netty's EncoderException on write and DecoderException on read.
 */
public class class_2540 {
    private static final short field_33283 = 32767;

    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readableBytes() {
        return parent.readableBytes();
    }

    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            parent.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        parent.writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        int position = 0;
        byte current;
        do {
            current = parent.readByte();
            value |= (current & 127) << position++ * 7;
            if (position > 5) throw new IllegalStateException("VarInt too big");
        } while ((current & 128) == 128);
        return value;
    }

    public class_2540 method_10797(UUID uuid) {
        parent.writeLong(uuid.getMostSignificantBits());
        parent.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(parent.readLong(), parent.readLong());
    }

    public class_2540 method_10814(String string) {
        return method_10788(string, field_33283);
    }

    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        int length = ByteBufUtil.utf8Bytes(string);
        if (length > maxLength * 3) {
            throw new IllegalArgumentException("String too big (was " + length + " bytes encoded, max " + maxLength * 3 + ")");
        }
        method_10804(length);
        parent.writeCharSequence(string, StandardCharsets.UTF_8);
        return this;
    }

    public String method_19772() {
        return method_10800(field_33283);
    }

    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length > maxLength * 3) {
            throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 3 + ")");
        }
        String string = parent.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (string.length() > maxLength) {
            throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }
}
