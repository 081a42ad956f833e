// Stand-in for Minecraft's RegistryByteBuf (net.minecraft.network.RegistryByteBuf), for building and running the mod here.
package net.minecraft;

public class class_9129 extends class_2540 {
}
