// Stand-in for Cobblemon's Move (com.cobblemon.mod.common.api.moves.Move), for building and running the mod here.
package com.cobblemon.mod.common.api.moves;

public class Move {
    private final String name;

    public Move(String name) {
        this.name = name;
    }

    /** The move's id, e.g. "thundershock". */
    public String getName() {
        return name;
    }
}
