// Stand-in for Minecraft's Keyframe (net.minecraft.client.render.entity.animation.Keyframe), for building and running the mod here.
package net.minecraft;

import org.joml.Vector3f;

public record class_7186(float timestamp, Vector3f target, class_7179.class_7180 interpolation) {
}
