// Stand-in for Minecraft's ActionResult (net.minecraft.util.ActionResult), for building and running the mod here.
package net.minecraft;

public enum class_1269 {
    field_5812,
    field_21466,
    field_5811
}
