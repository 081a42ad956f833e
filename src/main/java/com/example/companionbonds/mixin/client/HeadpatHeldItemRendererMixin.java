/*
 * Adjusts first-person hand rendering while HeadpatAnimationState reports the local player
 * patting. Two argument rewrites zero the swing and equip progress so the vanilla motion adds
 * nothing. A head injection then shifts and rotates the pose stack for an empty hand. All three
 * hooks target the same render method and run at its HEAD, before any of its own drawing uses the
 * pose or the progress values.
 */
package com.example.companionbonds.mixin.client;

import com.example.companionbonds.client.HeadpatAnimationState;

import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;
import net.minecraft.class_7833;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps the vanilla held-item/swing animation from fighting the headpat hand.
 */
@Mixin(class_759.class)
public abstract class HeadpatHeldItemRendererMixin {
    /**
     * Among the float arguments (partialTick 0, pitch 1, swingProgress 2, equipProgress 3),
     * ordinal 2 selects swingProgress. Returning 0 while patting removes the swing arc for the
     * whole call.
     */
    @ModifyVariable(method = "method_3228", at = @At("HEAD"), ordinal = 2, argsOnly = true)
    private float companionbonds$freezeVanillaSwingDuringHeadpat(float swingProgress) {
        class_310 client = class_310.method_1551();
        return client.field_1724 != null && HeadpatAnimationState.isPatting(client.field_1724) ? 0.0F : swingProgress;
    }

    /**
     * Ordinal 3 is equipProgress. Zeroing it keeps the hand from sliding down as if it were being
     * re-equipped during the pat.
     */
    @ModifyVariable(method = "method_3228", at = @At("HEAD"), ordinal = 3, argsOnly = true)
    private float companionbonds$freezeEquipDuringHeadpat(float equipProgress) {
        class_310 client = class_310.method_1551();
        return client.field_1724 != null && HeadpatAnimationState.isPatting(client.field_1724) ? 0.0F : equipProgress;
    }

    @Inject(method = "method_3228", at = @At("HEAD"))
    private void companionbonds$headpatFirstPersonHand(class_742 player, float partialTick, float pitch,
            class_1268 hand, float swingProgress, class_1799 stack, float equipProgress, class_4587 poseStack,
            class_4597 buffer, int combinedLight, CallbackInfo ci) {
        // The offset applies only for the field_5808 hand and only when it holds nothing, so held
        // items keep their normal placement.
        if (hand != class_1268.field_5808 || !stack.method_7960()) {
            return;
        }

        float amount = HeadpatAnimationState.amount(player, partialTick);
        if (amount <= 0.0F) {
            return;
        }

        boolean leftHanded = player.method_6068() == class_1306.field_6182;
        // side mirrors the X offset and the Y and Z rotations, so the motion lands on the correct
        // side for left-handed players.
        float side = leftHanded ? -1.0F : 1.0F;
        float ticks = HeadpatAnimationState.animationTicks(partialTick);
        // One full wave takes 18 ticks. At 4.5 ticks, cycle is 0.25, so wave is 1 and bob is 0
        // because bob is the same sine shifted back a quarter period.
        float cycle = ticks / 18.0F;
        float wave = (float) Math.sin(cycle * Math.PI * 2.0);
        float bob = (float) Math.sin(cycle * Math.PI * 2.0 - Math.PI / 2.0);
        // Smoothstep easing: amount 0.5 gives 0.5 and amount 0.25 gives 0.15625, so the pose eases
        // in and out instead of starting linearly.
        float soft = amount * amount * (3.0F - 2.0F * amount);

        float x = side * (0.055F + wave * 0.006F) * soft;
        float y = (0.075F + bob * 0.012F) * soft;
        float z = (-0.005F + wave * 0.006F) * soft;
        float xRot = (-4.0F + bob * 2.0F) * soft;
        float yRot = side * (-3.5F + wave * 1.6F) * soft;
        float zRot = side * (4.5F + wave * 1.0F) * soft;

        // The translation is applied first and the rotations follow in X, Y, Z order. Swapping
        // them would change the final pose, because each step composes onto the stack left by the
        // previous one.
        poseStack.method_46416(x, y, z);
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(xRot));
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yRot));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(zRot));
    }
}
