// Stand-in for Cobblemon's BattlePokemon (com.cobblemon.mod.common.battles.pokemon.BattlePokemon), for building and running the mod here.
package com.cobblemon.mod.common.battles.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class BattlePokemon {
    private final Pokemon originalPokemon;
    private final Pokemon effectedPokemon;

    public BattlePokemon(Pokemon originalPokemon, Pokemon effectedPokemon) {
        this.originalPokemon = originalPokemon;
        this.effectedPokemon = effectedPokemon;
    }

    public Pokemon getOriginalPokemon() {
        return originalPokemon;
    }

    /** The Pokémon as it fights (the same as the original unless something stands in for it). */
    public Pokemon getEffectedPokemon() {
        return effectedPokemon;
    }
}
