// Stand-in for Minecraft's ParticleTypes (net.minecraft.particle.ParticleTypes): the particles the mod spawns.
package net.minecraft;

/**
 * Only these ten particle types exist in this stub; the game's ParticleTypes registers many more.
 */
public final class class_2398 {
    public static final class_2400 field_11201 = register("heart");
    public static final class_2400 field_11211 = register("happy_villager");
    public static final class_2400 field_11207 = register("end_rod");
    public static final class_2400 field_11205 = register("crit");
    public static final class_2400 field_11220 = register("totem_of_undying");
    public static final class_2400 field_11224 = register("note");
    public static final class_2400 field_11215 = register("enchant");
    public static final class_2400 field_11203 = register("cloud");
    public static final class_2400 field_11239 = register("lava");
    public static final class_2400 field_27783 = register("small_flame");

    private class_2398() {}

    private static class_2400 register(String id) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(id), new class_2400(false));
    }
}
