// Stand-in for Minecraft's EntityHitResult (net.minecraft.util.hit.EntityHitResult), for building and running the mod here.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 field_17592;

    public class_3966(class_1297 entity) {
        this.field_17592 = entity;
    }

    public class_3966(class_1297 entity, class_243 pos) {
        // The position is dropped here, while the game's hit result keeps it.
        this(entity);
    }

    public class_1297 method_17782() {
        return field_17592;
    }}
