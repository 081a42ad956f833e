// Stand-in for Minecraft's Language (net.minecraft.util.Language): en_us from every assets/*/lang/en_us.json on the class path.
package net.minecraft;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Unlike the game's default Language, which reads only the minecraft namespace's en_us file and
 * logs a file it cannot read, this merges every namespace's en_us and throws.
 */
public class class_2477 {
    private static volatile class_2477 instance;

    private final Map<String, String> translations;

    public class_2477(Map<String, String> translations) {
        this.translations = translations;
    }

    public static class_2477 method_10517() {
        if (instance == null) {
            synchronized (class_2477.class) {
                if (instance == null) instance = load();
            }
        }
        return instance;
    }

    private static class_2477 load() {
        Map<String, String> map = new HashMap<>();
        class_6861 resources = new class_6861(class_3264.field_14188);
        resources.method_14488("lang", id -> id.method_12832().equals("lang/en_us.json")).values().forEach(resource -> {
            try (Reader reader = resource.method_43039()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    // As the game does: %d and %f style arguments become %s.
                    map.put(entry.getKey(), entry.getValue().getAsString().replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("Could not read language file " + resource, e);
            }
        });
        return new class_2477(map);
    }

    public String method_4679(String key, String fallback) {
        return translations.getOrDefault(key, fallback);
    }}
