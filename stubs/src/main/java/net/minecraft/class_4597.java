// Stand-in for Minecraft's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider); nothing is drawn here.
package net.minecraft;

/**
 * No methods are declared here, while the game's provider hands out a vertex consumer per render
 * layer.
 */
public interface class_4597 {
}
