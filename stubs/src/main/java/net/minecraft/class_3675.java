// Stand-in for Minecraft's InputUtil (net.minecraft.client.util.InputUtil), for building and running the mod here.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3675 {
    public static class_306 method_15985(int keyCode, int scanCode) {
        return keyCode == -1 ? class_307.field_1672.method_1447(scanCode) : class_307.field_1668.method_1447(keyCode);
    }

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

        public class_307 method_1442() {
            return type;
        }

        public int method_1444() {
            return code;
        }

        @Override
        public String toString() {
            return type + ":" + code;
        }
    }
}
