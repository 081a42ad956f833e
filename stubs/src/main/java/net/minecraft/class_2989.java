// Stand-in for Minecraft's ServerAdvancementLoader (net.minecraft.server.ServerAdvancementLoader): reads data/*/advancement/*.json from the class path.
package net.minecraft;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonParser;

/**
 * A file that fails to parse throws here, while the game's loader logs the error and skips that
 * advancement.
 */
public class class_2989 {
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    public class_2989() {
        new class_6861(class_3264.field_14190).method_14488("advancement", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(), path.substring("advancement/".length(), path.length() - ".json".length()));
            try (Reader reader = resource.method_43039()) {
                advancements.put(id, new class_8779(id, class_161.fromJson(JsonParser.parseReader(reader).getAsJsonObject())));
            } catch (Exception e) {
                throw new IllegalStateException("Could not read advancement " + id, e);
            }
        });
    }

    public class_8779 method_12896(class_2960 id) {
        return advancements.get(id);
    }}
