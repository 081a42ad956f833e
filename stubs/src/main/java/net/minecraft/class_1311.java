// Stand-in for Minecraft's SpawnGroup (net.minecraft.entity.SpawnGroup), for building and running the mod here.
package net.minecraft;

public enum class_1311 {
    field_6294,
    field_17715
}
