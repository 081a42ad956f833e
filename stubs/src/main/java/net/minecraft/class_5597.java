// Stand-in for Minecraft's SinglePartEntityModel (net.minecraft.client.render.entity.model.SinglePartEntityModel), for building and running the mod here.
package net.minecraft;

import java.util.Optional;

import org.joml.Vector3f;

public abstract class class_5597<E extends class_1297> extends class_583<E> {
    private static final Vector3f TEMP = new Vector3f();

    public abstract class_630 method_32008();

    /** The part with this name anywhere in the tree. */
    public Optional<class_630> method_41909(String name) {
        return method_32008().method_32088().filter(part -> part.method_41919(name)).findFirst().map(part -> part.method_32086(name));
    }

    /** Plays a walk-style animation from the limb swing, as the game does. */
    protected void method_48741(class_7184 animation, float limbAngle, float limbDistance, float limbAngleScale, float limbDistanceScale) {
        long runningTime = (long) (limbAngle * 50.0F * limbAngleScale);
        float scale = Math.min(limbDistance * limbDistanceScale, 1.0F);
        class_7187.method_41827(this, animation, runningTime, scale, TEMP);
    }
}
