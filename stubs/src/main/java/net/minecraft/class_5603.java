// Stand-in for Minecraft's ModelTransform (net.minecraft.client.model.ModelTransform), for building and running the mod here.
package net.minecraft;

public final class class_5603 {
    public static final class_5603 field_27701 = method_32091(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

    public final float field_27705;
    public final float field_27706;
    public final float field_27707;

    private class_5603(float pitch, float yaw, float roll) {
        this.field_27705 = pitch;
        this.field_27706 = yaw;
        this.field_27707 = roll;
    }

    public static class_5603 method_32090(float pivotX, float pivotY, float pivotZ) {
        return method_32091(pivotX, pivotY, pivotZ, 0.0F, 0.0F, 0.0F);
    }

    public static class_5603 method_32091(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
        // The pivot is dropped and only the three rotations are kept, unlike the game's
        // ModelTransform, which stores the pivot too.
        return new class_5603(pitch, yaw, roll);
    }
}
