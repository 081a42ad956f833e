/*
 * Bends the player model's arms toward a headpat pose after vanilla has set up its angles. The
 * patting arm's three rotations are linearly blended toward HeadpatAnimation.armPose by the
 * current amount. The other arm is damped toward rest. Both arms are chosen by handedness, so
 * left-handed players pat with field_27433.
 */
package com.example.companionbonds.mixin.client;

import com.example.companionbonds.client.HeadpatAnimation;
import com.example.companionbonds.client.HeadpatAnimationState;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public abstract class HeadpatHumanoidModelMixin<T extends class_1309> {
    @Shadow
    public class_630 field_3401;

    @Shadow
    public class_630 field_27433;

    /**
     * Injecting at TAIL means vanilla has already written the arm angles, so the blend starts from
     * the normal walking or swinging pose.
     */
    @Inject(method = "method_2819(Lnet/minecraft/class_1309;FFFFF)V", at = @At("TAIL"))
    private void companionbonds$headpatPose(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, CallbackInfo ci) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }

        // The partial tick is recovered from ageInTicks minus the player's field_6012 and clamped
        // to 0..1. For example, 100.3 minus 100 gives 0.3.
        float partialTick = Math.max(0.0F, Math.min(1.0F, ageInTicks - player.field_6012));
        float amount = HeadpatAnimationState.amount(player, partialTick);
        if (amount <= 0.0F) {
            return;
        }

        boolean leftHanded = player.method_6068() == class_1306.field_6182;
        class_630 patArm = leftHanded ? this.field_27433 : this.field_3401;
        class_630 otherArm = leftHanded ? this.field_3401 : this.field_27433;
        HeadpatAnimation.ArmPose pose = HeadpatAnimation.armPose(leftHanded, player, partialTick);

        // At amount 0.5 each angle ends halfway between vanilla and the target. At amount 1 it is
        // fully the target.
        patArm.field_3654 = blend(patArm.field_3654, radians(pose.xRotDeg()), amount);
        patArm.field_3675 = blend(patArm.field_3675, radians(pose.yRotDeg()), amount);
        patArm.field_3674 = blend(patArm.field_3674, radians(pose.zRotDeg()), amount);

        // At full amount the other arm keeps 80% of its X and Z rotation, pulling it slightly in
        // without overriding it.
        otherArm.field_3654 *= 1.0F - amount * 0.2F;
        otherArm.field_3674 *= 1.0F - amount * 0.2F;
    }

    private static float blend(float current, float target, float amount) {
        return current * (1.0F - amount) + target * amount;
    }

    private static float radians(float degrees) {
        return (float) Math.toRadians(degrees);
    }
}
