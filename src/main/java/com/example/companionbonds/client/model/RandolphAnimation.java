package com.example.companionbonds.client.model;

import net.minecraft.class_7179;
import net.minecraft.class_7184;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

/**
 * Randolph's walk: a one-second loop in which each arm swings against the leg on its own side, as
 * a person walks. Bone names are the part names of RandolphModel.createBodyLayer.
 */
public final class RandolphAnimation {
    /**
     * Each arm takes the opposite sign to the leg on its own side. At the quarter mark LeftArm is
     * at -30 while LeftLeg is at +35, and the right side mirrors this.
     */
    public static final class_7184 WALK = class_7184.class_7185.method_41818(1.0F).method_41817()
            .method_41820("LeftArm", swing(-30.0F))
            .method_41820("RightArm", swing(30.0F))
            .method_41820("LeftLeg", swing(35.0F))
            .method_41820("RightLeg", swing(-35.0F))
            .method_41821();

    private RandolphAnimation() {}

    /**
     * A pitch swing that goes to +degrees at a quarter of the loop, back through 0 at the half and
     * to -degrees at three quarters; a negative argument starts the other way.
     */
    private static class_7179 swing(float degrees) {
        // Keyframes sit at 0, 0.25, 0.5, 0.75 and 1 of the loop. Both ends are zero, so the loop
        // joins without a jump.
        return new class_7179(class_7179.class_7183.field_37887,
                new class_7186(0.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885),
                new class_7186(0.25F, class_7187.method_41829(degrees, 0.0F, 0.0F), class_7179.class_7181.field_37885),
                new class_7186(0.5F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885),
                new class_7186(0.75F, class_7187.method_41829(-degrees, 0.0F, 0.0F), class_7179.class_7181.field_37885),
                new class_7186(1.0F, class_7187.method_41829(0.0F, 0.0F, 0.0F), class_7179.class_7181.field_37885));
    }
}
