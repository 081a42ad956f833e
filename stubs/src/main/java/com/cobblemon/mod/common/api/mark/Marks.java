// Stand-in for Cobblemon's Marks (com.cobblemon.mod.common.api.mark.Marks), for building and running the mod here.
package com.cobblemon.mod.common.api.mark;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

/** Marks come from {@code data/<namespace>/marks/<path>.json} on the class path, read once each. */
public final class Marks {
    private static final Gson GSON = new Gson();
    private static final Map<class_2960, Mark> LOADED = new HashMap<>();

    private record MarkJson(String title) {}

    private Marks() {}

    /**
     * Each mark is read from the class path the first time it is asked for, and a miss is cached
     * as null, so a file added later is never seen. Cobblemon instead loads its marks from data
     * packs on reload.
     */
    public static synchronized Mark getByIdentifier(class_2960 identifier) {
        if (identifier == null) return null;
        if (LOADED.containsKey(identifier)) return LOADED.get(identifier);
        String resource = "data/" + identifier.method_12836() + "/marks/" + identifier.method_12832() + ".json";
        Mark mark = null;
        try (InputStream in = Marks.class.getClassLoader().getResourceAsStream(resource)) {
            if (in != null) {
                MarkJson json = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), MarkJson.class);
                mark = new Mark(identifier, json.title());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LOADED.put(identifier, mark);
        return mark;
    }
}
