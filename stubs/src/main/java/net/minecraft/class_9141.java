// Stand-in for Minecraft's PacketDecoder (net.minecraft.network.codec.PacketDecoder), for building and running the mod here.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
