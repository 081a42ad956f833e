// Stand-in for Cobblemon's NPCClasses (com.cobblemon.mod.common.api.npc.NPCClasses), for building and running the mod here.
package com.cobblemon.mod.common.api.npc;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/** NPC classes come from {@code data/<namespace>/npcs/<path>.json} on the class path, read once each. */
public final class NPCClasses {
    private static final Gson GSON = new Gson();
    private static final Map<class_2960, NPCClass> LOADED = new HashMap<>();

    private record NPCClassJson(List<String> names, String resourceIdentifier, Float modelScale, boolean hideNameTag) {}

    private NPCClasses() {}

    /**
     * Each NPC class is read from the class path on its first request, and a missing file is
     * cached as null for good. Cobblemon instead loads its NPC classes from data packs when
     * resources reload.
     */
    public static synchronized NPCClass getByIdentifier(class_2960 identifier) {
        if (identifier == null) return null;
        if (LOADED.containsKey(identifier)) return LOADED.get(identifier);
        String resource = "data/" + identifier.method_12836() + "/npcs/" + identifier.method_12832() + ".json";
        NPCClass npcClass = null;
        try (InputStream in = NPCClasses.class.getClassLoader().getResourceAsStream(resource)) {
            if (in != null) {
                NPCClassJson json = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), NPCClassJson.class);
                npcClass = new NPCClass(identifier,
                        json.names() == null ? List.of() : List.copyOf(json.names()),
                        json.resourceIdentifier() == null ? identifier : parseId(json.resourceIdentifier()),
                        json.modelScale() == null ? 1.0F : json.modelScale(),
                        json.hideNameTag());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LOADED.put(identifier, npcClass);
        return npcClass;
    }

    private static class_2960 parseId(String text) {
        int colon = text.indexOf(':');
        return colon < 0 ? class_2960.method_60655("minecraft", text) : class_2960.method_60655(text.substring(0, colon), text.substring(colon + 1));
    }
}
