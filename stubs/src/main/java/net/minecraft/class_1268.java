// Stand-in for Minecraft's Hand (net.minecraft.util.Hand), for building and running the mod here.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
