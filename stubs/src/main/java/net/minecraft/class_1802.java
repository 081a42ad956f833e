// Stand-in for Minecraft's Items (net.minecraft.item.Items): the vanilla items the mod names, the world's blocks and a few ordinary ones.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = block(class_2246.field_10124);
    public static final class_1792 field_20391 = block(class_2246.field_10340);
    public static final class_1792 field_8270 = block(class_2246.field_10219);
    public static final class_1792 field_8831 = block(class_2246.field_10566);
    public static final class_1792 field_8476 = block(class_2246.field_10418);
    public static final class_1792 field_8599 = block(class_2246.field_10212);
    public static final class_1792 field_8775 = block(class_2246.field_10571);
    public static final class_1792 field_8787 = block(class_2246.field_10442);
    public static final class_1792 field_8279 = register("apple");
    public static final class_1792 field_8229 = register("bread");
    public static final class_1792 field_8600 = register("stick");
    public static final class_1792 field_8397 = register("gold_nugget");
    public static final class_1792 field_8407 = register("paper");
    public static final class_1792 field_8143 = register("item_frame");
    public static final class_1792 field_8046 = register("beef");
    public static final class_1792 field_8176 = register("cooked_beef");
    public static final class_1792 field_8389 = register("porkchop");
    public static final class_1792 field_8261 = register("cooked_porkchop");
    public static final class_1792 field_8726 = register("chicken");
    public static final class_1792 field_8544 = register("cooked_chicken");
    public static final class_1792 field_8748 = register("mutton");
    public static final class_1792 field_8347 = register("cooked_mutton");
    public static final class_1792 field_8504 = register("rabbit");
    public static final class_1792 field_8752 = register("cooked_rabbit");
    public static final class_1792 field_8429 = register("cod");
    public static final class_1792 field_8373 = register("cooked_cod");
    public static final class_1792 field_8209 = register("salmon");
    public static final class_1792 field_8509 = register("cooked_salmon");
    public static final class_1792 field_8567 = register("potato");
    public static final class_1792 field_8512 = register("baked_potato");
    public static final class_1792 field_17532 = register("kelp");
    public static final class_1792 field_8551 = register("dried_kelp");

    private class_1802() {}

    private static class_1792 block(class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_7923.field_41175.method_10221(block), new class_1747(block, new class_1792.class_1793()));
    }

    /**
     * Each is a plain item with default settings. In Minecraft the foods listed here (apple,
     * bread, the raw and cooked meats and fish, potato, baked potato, dried kelp) can be eaten,
     * and the item frame places an entity; here use just passes.
     */
    private static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), new class_1792(new class_1792.class_1793()));
    }
}
