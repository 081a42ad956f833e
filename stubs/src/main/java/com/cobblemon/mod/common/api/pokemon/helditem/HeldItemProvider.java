// Stand-in for Cobblemon's HeldItemProvider (com.cobblemon.mod.common.api.pokemon.helditem.HeldItemProvider), for building and running the mod here.
package com.cobblemon.mod.common.api.pokemon.helditem;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class HeldItemProvider {
    private record Entry(HeldItemManager manager, Priority priority) {}

    private static final List<Entry> MANAGERS = new ArrayList<>();

    private HeldItemProvider() {}

    /** Managers are asked in priority order, HIGHEST first; equal priorities keep registration order. */
    public static synchronized void register(HeldItemManager manager, Priority priority) {
        MANAGERS.add(new Entry(manager, priority));
        MANAGERS.sort(Comparator.comparing(Entry::priority));
    }

    /** The first manager that knows the Pokémon's held item, or null. */
    public static synchronized HeldItemManager provide(BattlePokemon pokemon) {
        for (Entry entry : MANAGERS) {
            if (entry.manager().showdownId(pokemon) != null) return entry.manager();
        }
        return null;
    }
}
