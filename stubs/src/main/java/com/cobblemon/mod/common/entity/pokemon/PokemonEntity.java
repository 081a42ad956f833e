// Stand-in for Cobblemon's PokemonEntity (com.cobblemon.mod.common.entity.pokemon.PokemonEntity), for building and running the mod here.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/** A Pokémon out in the world; its hitbox is its species' size. */
public class PokemonEntity extends class_1314 {
    private final Pokemon pokemon;
    private boolean battling;
    private class_2338 tetheredPasture;

    public PokemonEntity(class_1937 world, Pokemon pokemon) {
        super(CobblemonEntities.POKEMON, world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    @Override
    public float method_17681() {
        return pokemon.getSpecies().getWidth();
    }

    @Override
    public float method_17682() {
        return pokemon.getSpecies().getHeight();
    }

    @Override
    public class_2561 method_5477() {
        return pokemon.getDisplayName(false);
    }

    public boolean isBattling() {
        return battling;
    }

    /** Stand-in helper: battles are not simulated, so the game sets this flag. */
    public void setBattling(boolean battling) {
        this.battling = battling;
    }

    /** The pasture block this Pokémon is tethered to, or null when it is not pastured. */
    public class_2338 getTetheredPasture() {
        return tetheredPasture;
    }

    /** Stand-in helper: tethers the Pokémon to a pasture block (null releases it). */
    public void setTetheredPasture(class_2338 pos) {
        this.tetheredPasture = pos;
    }
}
