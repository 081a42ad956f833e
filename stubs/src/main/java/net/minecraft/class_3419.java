// Stand-in for Minecraft's SoundCategory (net.minecraft.sound.SoundCategory), for building and running the mod here.
package net.minecraft;

/**
 * Only three categories exist here, while the game's enum has more.
 */
public enum class_3419 {
    field_15250,
    field_15254,
    field_15248
}
