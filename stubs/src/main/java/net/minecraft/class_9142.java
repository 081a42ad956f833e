// Stand-in for Minecraft's PacketEncoder (net.minecraft.network.codec.PacketEncoder), for building and running the mod here.
package net.minecraft;

@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
