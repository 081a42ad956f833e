// Stand-in for Cobblemon's Species (com.cobblemon.mod.common.pokemon.Species), for building and running the mod here.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;

import java.util.List;

public class Species {
    private final String name;
    private final ElementalType primaryType;
    private final ElementalType secondaryType;
    private final float width;
    private final float height;
    private final int baseHp;
    private final List<String> moves;

    public Species(String name, ElementalType primaryType, ElementalType secondaryType, float width, float height, int baseHp, List<String> moves) {
        this.name = name;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.width = width;
        this.height = height;
        this.baseHp = baseHp;
        this.moves = moves;
    }

    /** The display name, e.g. "Pikachu". */
    public String getName() {
        return name;
    }

    public ElementalType getPrimaryType() {
        return primaryType;
    }

    /** Null for single-typed species. */
    public ElementalType getSecondaryType() {
        return secondaryType;
    }

    /** Hitbox width in blocks. */
    public float getWidth() {
        return width;
    }

    /** Hitbox height in blocks. */
    public float getHeight() {
        return height;
    }

    public int getBaseHp() {
        return baseHp;
    }

    /** Move ids a newly created Pokémon of this species knows (at most four). */
    public List<String> getMoves() {
        return moves;
    }

    public Pokemon create(int level) {
        return new Pokemon(this, level);
    }
}
