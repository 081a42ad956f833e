// Stand-in for Minecraft's StatusEffects (net.minecraft.entity.effect.StatusEffects), for building and running the mod here.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5899 = class_6880.method_40223(new class_1291("effect.minecraft.poison", 0x87A363));

    private class_1294() {}
}
