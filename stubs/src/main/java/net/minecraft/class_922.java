// Stand-in for Minecraft's LivingEntityRenderer (net.minecraft.client.render.entity.LivingEntityRenderer): poses the model, draws nothing.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    /** Scales, then sets the model's angles for this frame (the game's pose step); nothing is drawn. */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        method_4042(entity, matrices, tickDelta);
        float age = entity.field_6012 + tickDelta;
        float limbDistance = (float) Math.min(1.0, entity.method_18798().method_37267() * 4.0);
        // Passes the age as the limb angle and 0 as head yaw; Minecraft's renderer takes limb
        // angle and distance from the entity's limb animator and passes head yaw relative to body
        // yaw.
        field_4737.method_2819(entity, age, limbDistance, age, 0.0F, entity.method_36455());
        matrices.method_22909();
    }

    protected void method_4042(T entity, class_4587 matrices, float amount) {
    }

    protected boolean method_4055(T entity) {
        return super.method_3921(entity);
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }

    protected float method_55832(T entity) {
        return super.method_55831(entity);
    }

    @Override
    protected float method_55831(T entity) {
        return method_55832(entity);
    }
}
