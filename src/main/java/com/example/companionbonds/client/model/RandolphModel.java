/*
 * Builds and animates a humanoid model. Its part tree is declared once in createBodyLayer and read
 * back by name in the constructor, so the two must stay in step. The tree has a root with a head,
 * a body, two arms and two legs, and each of these carries cubeless pivot children that mark
 * attachment points. Each frame, method_2819 passes every part to method_41923, turns the head
 * from the look angles and then applies the WALK animation. LAYER_LOCATION is the key the renderer
 * uses to register this layer and later fetch it.
 */
package com.example.companionbonds.client.model;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_1297;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public class RandolphModel<T extends class_1297> extends class_5597<T> {
    /**
     * The layer registration and the renderer's lookup both use this one constant, so the baked
     * parts always come from the definition below.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(CompanionBonds.id("randolph"), "main");
    private final class_630 root;
    private final class_630 Head;
    /**
     * The pivot fields hold parts with no cubes; they only carry an offset relative to their
     * parent part.
     */
    private final class_630 LeftSpyglassPivot;
    private final class_630 RightSpyglassPivot;
    private final class_630 HelmetItemPivot;
    private final class_630 HelmetPivot;
    private final class_630 Body;
    private final class_630 LeftParrotPivot;
    private final class_630 RightParrotPivot;
    private final class_630 ChestplatePivot;
    private final class_630 LeftElytraPivot;
    private final class_630 RightElytraPivot;
    private final class_630 LeggingsPivot;
    private final class_630 LeftArm;
    private final class_630 LeftItemPivot;
    private final class_630 LeftShoulderPivot;
    private final class_630 RightArm;
    private final class_630 RightItemPivot;
    private final class_630 RightShoulderPivot;
    private final class_630 LeftLeg;
    private final class_630 LeftLeggingPivot;
    private final class_630 LeftBootPivot;
    private final class_630 RightLeg;
    private final class_630 RightLeggingPivot;
    private final class_630 RightBootPivot;

    public RandolphModel(class_630 root) {
        // Each lookup names a child that createBodyLayer creates under the same parent, so
        // renaming or moving a part there needs the matching change here; root is fetched first
        // because every other part hangs below it.
        this.root = root.method_32086("root");
        this.Head = this.root.method_32086("Head");
        this.LeftSpyglassPivot = this.Head.method_32086("LeftSpyglassPivot");
        this.RightSpyglassPivot = this.Head.method_32086("RightSpyglassPivot");
        this.HelmetItemPivot = this.Head.method_32086("HelmetItemPivot");
        this.HelmetPivot = this.Head.method_32086("HelmetPivot");
        this.Body = this.root.method_32086("Body");
        this.LeftParrotPivot = this.Body.method_32086("LeftParrotPivot");
        this.RightParrotPivot = this.Body.method_32086("RightParrotPivot");
        this.ChestplatePivot = this.Body.method_32086("ChestplatePivot");
        this.LeftElytraPivot = this.Body.method_32086("LeftElytraPivot");
        this.RightElytraPivot = this.Body.method_32086("RightElytraPivot");
        this.LeggingsPivot = this.Body.method_32086("LeggingsPivot");
        this.LeftArm = this.root.method_32086("LeftArm");
        this.LeftItemPivot = this.LeftArm.method_32086("LeftItemPivot");
        this.LeftShoulderPivot = this.LeftArm.method_32086("LeftShoulderPivot");
        this.RightArm = this.root.method_32086("RightArm");
        this.RightItemPivot = this.RightArm.method_32086("RightItemPivot");
        this.RightShoulderPivot = this.RightArm.method_32086("RightShoulderPivot");
        this.LeftLeg = this.root.method_32086("LeftLeg");
        this.LeftLeggingPivot = this.LeftLeg.method_32086("LeftLeggingPivot");
        this.LeftBootPivot = this.LeftLeg.method_32086("LeftBootPivot");
        this.RightLeg = this.root.method_32086("RightLeg");
        this.RightLeggingPivot = this.RightLeg.method_32086("RightLeggingPivot");
        this.RightBootPivot = this.RightLeg.method_32086("RightBootPivot");
    }

    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();
        // The root sits at y 24 and its children subtract from that. For example, Head at -24
        // gives a head pivot at 0, the arms at -22 give 2, and the legs at -12 give 12.
        class_5610 root = partdefinition.method_32117("root", class_5606.method_32108(), class_5603.method_32090(0.0F, 24.0F, 0.0F));
        // Two 8x8x8 cubes share one position. The second takes texture offset 32,0 and a grow
        // value of 0.5, so it wraps the first as a slightly larger shell.
        class_5610 Head = root.method_32117("Head", class_5606.method_32108().method_32101(0, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.0F)).method_32101(32, 0).method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.5F)), class_5603.method_32090(0.0F, -24.0F, 0.0F));
        Head.method_32117("LeftSpyglassPivot", class_5606.method_32108(), class_5603.method_32090(2.0F, -4.0F, -4.0F));
        Head.method_32117("RightSpyglassPivot", class_5606.method_32108(), class_5603.method_32090(-2.0F, -4.0F, -4.0F));
        Head.method_32117("HelmetItemPivot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        Head.method_32117("HelmetPivot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        // The body box runs 12 down from its pivot, so LeggingsPivot at y 12 marks its bottom
        // edge.
        class_5610 Body = root.method_32117("Body", class_5606.method_32108().method_32101(16, 16).method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(0.0F, -24.0F, 0.0F));
        // The parrot pivots sit 6 out on either side of the body centre; every left/right pair in
        // this method mirrors its x values the same way.
        Body.method_32117("LeftParrotPivot", class_5606.method_32108(), class_5603.method_32090(6.0F, 0.0F, 0.0F));
        Body.method_32117("RightParrotPivot", class_5606.method_32108(), class_5603.method_32090(-6.0F, 0.0F, 0.0F));
        Body.method_32117("ChestplatePivot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        Body.method_32117("LeftElytraPivot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        Body.method_32117("RightElytraPivot", class_5606.method_32108(), class_5603.method_32090(0.0F, 0.0F, 0.0F));
        Body.method_32117("LeggingsPivot", class_5606.method_32108(), class_5603.method_32090(0.0F, 12.0F, 0.0F));
        // The left arm box spans x -1 to 2 and the right spans -2 to 1, so each 3-wide arm extends
        // outward from its pivot at x 5 or -5; the box starts at y -2, putting the pivot 2 below
        // its top.
        class_5610 LeftArm = root.method_32117("LeftArm", class_5606.method_32108().method_32101(33, 48).method_32098(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(5.0F, -22.0F, 0.0F));
        // The item pivot sits 10 down from the arm pivot, on the arm's front face at z -2 (the box
        // spans z -2 to 2).
        LeftArm.method_32117("LeftItemPivot", class_5606.method_32108(), class_5603.method_32090(0.5F, 10.0F, -2.0F));
        LeftArm.method_32117("LeftShoulderPivot", class_5606.method_32108(), class_5603.method_32090(1.0F, -2.0F, 0.0F));
        class_5610 RightArm = root.method_32117("RightArm", class_5606.method_32108().method_32101(41, 16).method_32098(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(-5.0F, -22.0F, 0.0F));
        RightArm.method_32117("RightItemPivot", class_5606.method_32108(), class_5603.method_32090(-0.5F, 10.0F, -2.0F));
        RightArm.method_32117("RightShoulderPivot", class_5606.method_32108(), class_5603.method_32090(-1.0F, -2.0F, 0.0F));
        // The legs pivot at x 1.9 and -1.9, and their legging and boot pivots add 0.1 outward to
        // reach 2 and -2; the boot pivots sit 12 down, at the bottom of a leg box that is 12 tall
        // from y 0.
        class_5610 LeftLeg = root.method_32117("LeftLeg", class_5606.method_32108().method_32101(16, 48).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(1.9F, -12.0F, 0.0F));
        LeftLeg.method_32117("LeftLeggingPivot", class_5606.method_32108(), class_5603.method_32090(0.1F, 0.0F, 0.0F));
        LeftLeg.method_32117("LeftBootPivot", class_5606.method_32108(), class_5603.method_32090(0.1F, 12.0F, 0.0F));
        class_5610 RightLeg = root.method_32117("RightLeg", class_5606.method_32108().method_32101(0, 16).method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.0F)), class_5603.method_32090(-1.9F, -12.0F, 0.0F));
        RightLeg.method_32117("RightLeggingPivot", class_5606.method_32108(), class_5603.method_32090(-0.1F, 0.0F, 0.0F));
        RightLeg.method_32117("RightBootPivot", class_5606.method_32108(), class_5603.method_32090(-0.1F, 12.0F, 0.0F));
        // Every UV offset used above falls inside the 64 by 64 size passed here.
        return class_5607.method_32110(meshdefinition, 64, 64);
    }

    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part reached from root goes through method_41923 first, so the head angles and
        // walk animation below are always set after it within a frame.
        this.method_32008().method_32088().forEach(class_630::method_41923);
        // The angles are converted with pi/180; for example, a yaw of 90 becomes about 1.5708.
        this.Head.field_3675 = netHeadYaw * 0.017453292F;
        this.Head.field_3654 = headPitch * 0.017453292F;
        this.method_48741(RandolphAnimation.WALK, limbSwing, limbSwingAmount, 2.0F, 2.5F);
    }

    @Override
    public class_630 method_32008() {
        // This is the root found in the constructor, and method_2819 walks the parts under it.
        return root;
    }
}
