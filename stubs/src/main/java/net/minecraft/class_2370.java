// Stand-in for Minecraft's SimpleRegistry (net.minecraft.registry.SimpleRegistry), for building and running the mod here.
package net.minecraft;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> idOf = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    /**
     * This registry is never frozen, so entries can be added at any time; Minecraft's registries
     * refuse additions once frozen at startup.
     */
    synchronized void add(class_2960 id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry " + key.method_29177());
        if (idOf.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.method_29177());
        byId.put(id, value);
        idOf.put(value, id);
    }

    @Override
    public synchronized class_2960 method_10221(T value) {
        return idOf.get(value);
    }

    @Override
    public synchronized T method_10223(class_2960 id) {
        return byId.get(id);
    }
    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableCollection(byId.values()).iterator();
    }
}
