// Stand-in for Minecraft's InputUtil (net.minecraft.client.util.InputUtil), for building and running the mod here.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3675 {
    private class_3675() {}

    public enum class_307 {
        field_1668,
        field_1672,
        field_1671;

        private final Map<Integer, class_306> keys = new ConcurrentHashMap<>();

        public class_306 method_1447(int code) {
            return keys.computeIfAbsent(code, c -> new class_306(this, c));
        }
    }

    public static final class class_306 {
        private final class_307 type;
        private final int code;

        private class_306(class_307 type, int code) {
            this.type = type;
            this.code = code;
        }

        @Override
        public String toString() {
            // Gives the type's constant name and the code, unlike the game's key, whose text is
            // its translation key.
            return type + ":" + code;
        }
    }
}
