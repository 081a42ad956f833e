// Stand-in for Cobblemon's Mark (com.cobblemon.mod.common.api.mark.Mark), for building and running the mod here.
package com.cobblemon.mod.common.api.mark;

import net.minecraft.class_2960;

public class Mark {
    private final class_2960 identifier;
    private final String title;

    public Mark(class_2960 identifier, String title) {
        this.identifier = identifier;
        this.title = title;
    }

    public class_2960 getIdentifier() {
        return identifier;
    }

    /** Translation key of the title shown around the Pokémon's name (one %s), or null. */
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return identifier.toString();
    }
}
