// Stand-in for Minecraft's EntityModel (net.minecraft.client.render.entity.model.EntityModel), for building and running the mod here.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);
}
