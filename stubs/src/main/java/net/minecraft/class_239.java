// Stand-in for Minecraft's HitResult (net.minecraft.util.hit.HitResult), for building and running the mod here.
package net.minecraft;

/**
 * Has no type or position, unlike the game's HitResult.
 */
public abstract class class_239 {
}
