// Stand-in for Cobblemon's PokemonBattle (com.cobblemon.mod.common.api.battles.model.PokemonBattle), for building and running the mod here.
package com.cobblemon.mod.common.api.battles.model;

/** Battles are not simulated here; a battle is only passed along to the held-item handlers. */
public class PokemonBattle {
}
