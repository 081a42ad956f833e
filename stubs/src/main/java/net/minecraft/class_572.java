// Stand-in for Minecraft's BipedEntityModel (net.minecraft.client.render.entity.model.BipedEntityModel), for building and running the mod here.
package net.minecraft;

/** Nothing builds one here: it carries what the mod's mixin names, the arms and setAngles. */
public class class_572<T extends class_1309> extends class_583<T> {
    public class_630 field_3401;
    public class_630 field_27433;

    private class_572() {}

    /**
     * Unlike the game, poses nothing.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
}
