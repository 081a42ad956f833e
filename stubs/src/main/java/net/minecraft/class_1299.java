// Stand-in for Minecraft's EntityType (net.minecraft.entity.EntityType), for building and running the mod here.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = register("player", class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6F, 1.8F));
    public static final class_1299<class_1542> field_6052 = register("item", class_1300.<class_1542>method_5902(class_1311.field_17715).method_17687(0.25F, 0.25F));

    private final float width;
    private final float height;

    public class_1299(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private static <T extends class_1297> class_1299<T> register(String id, class_1300<T> builder) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), builder.method_5905(id));
    }

    public float method_17685() {
        return width;
    }

    public float method_17686() {
        return height;
    }

    public static class_2960 method_5890(class_1299<?> type) {
        return class_7923.field_41177.method_10221(type);
    }

    public String method_5882() {
        class_2960 id = method_5890(this);
        return "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_5897() {
        // Adds a fallback built from the id's path; Minecraft's entity type name is a translatable
        // key with no fallback.
        return class_2561.method_48321(method_5882(), class_1792.words(method_5890(this).method_12832()));
    }

    @Override
    public String toString() {
        return method_5882();
    }

    /** Entities are made with their constructors here, so the builder takes no factory. */
    public static class class_1300<T extends class_1297> {
        private float width = 0.6F;
        private float height = 1.8F;

        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>();
        }

        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public class_1299<T> method_5905(String id) {
            return new class_1299<>(width, height);
        }
    }
}
