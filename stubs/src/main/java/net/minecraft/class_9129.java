// Stand-in for Minecraft's RegistryByteBuf (net.minecraft.network.RegistryByteBuf), for building and running the mod here.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public class class_9129 extends class_2540 {
    public class_9129(ByteBuf buf) {
        super(buf);
    }
}
