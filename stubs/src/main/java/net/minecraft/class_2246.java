// Stand-in for Minecraft's Blocks (net.minecraft.block.Blocks): the few blocks of the flat world and some ores.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    /**
     * Here each block has one state; Minecraft's grass block also has snowy states.
     */
    public static final class_2248 field_10219 = register("grass_block");
    public static final class_2248 field_10566 = register("dirt");
    public static final class_2248 field_10418 = register("coal_ore");
    public static final class_2248 field_10212 = register("iron_ore");
    public static final class_2248 field_10571 = register("gold_ore");
    public static final class_2248 field_10442 = register("diamond_ore");

    private class_2246() {}

    private static class_2248 register(String id) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), new class_2248());
    }
}
