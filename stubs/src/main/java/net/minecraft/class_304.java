// Stand-in for Minecraft's KeyBinding (net.minecraft.client.option.KeyBinding); presses are fed in with onKeyPressed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<class_3675.class_306, class_304> field_1658 = new HashMap<>();

    private final class_3675.class_306 field_1655;
    private int field_1661;

    /**
     * Name and category are ignored here; the game's KeyBinding keeps both.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1655 = type.method_1447(code);
        field_1658.put(field_1655, this);
    }

    /** A press of the key: the binding for it counts one more press. */
    public static void method_1420(class_3675.class_306 key) {
        class_304 binding = field_1658.get(key);
        if (binding != null) binding.field_1661++;
    }

    public boolean method_1436() {
        if (field_1661 == 0) return false;
        field_1661--;
        return true;
    }
}
