// Stand-in for Minecraft's ParticleEffect (net.minecraft.particle.ParticleEffect), for building and running the mod here.
package net.minecraft;

/**
 * No getType here, unlike the game's ParticleEffect.
 */
public interface class_2394 {
}
