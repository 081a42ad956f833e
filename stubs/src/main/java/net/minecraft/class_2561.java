// Stand-in for Minecraft's Text (net.minecraft.text.Text), for building and running the mod here.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message, class_5348 {
    /** The text with its translations resolved through the loaded language, siblings appended. */
    @Override
    String getString();

    class_5250 method_27661();

    static class_5250 method_43470(String string) {
        return class_5250.literal(string);
    }

    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, null, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, null, args);
    }

    static class_5250 method_48321(String key, String fallback) {
        return class_5250.translatable(key, fallback, new Object[0]);
    }

    static class_5250 method_48322(String key, String fallback, Object... args) {
        return class_5250.translatable(key, fallback, args);
    }

    static class_5250 method_43473() {
        return class_5250.literal("");
    }
}
