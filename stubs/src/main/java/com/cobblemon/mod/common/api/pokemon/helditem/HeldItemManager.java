// Stand-in for Cobblemon's HeldItemManager (com.cobblemon.mod.common.api.pokemon.helditem.HeldItemManager), for building and running the mod here.
package com.cobblemon.mod.common.api.pokemon.helditem;

import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;

import net.minecraft.class_2561;

/** Maps a held item onto the battle engine's item id and reacts to the engine's item messages. */
public interface HeldItemManager {
    /** The engine id of the held item, or null when this manager does not handle it. */
    String showdownId(BattlePokemon pokemon);

    class_2561 nameOf(String showdownId);

    void handleStartInstruction(BattlePokemon pokemon, PokemonBattle battle, BattleMessage battleMessage);

    void handleEndInstruction(BattlePokemon pokemon, PokemonBattle battle, BattleMessage battleMessage);

    void give(BattlePokemon pokemon, String showdownId);

    void take(BattlePokemon pokemon, String showdownId);

    boolean shouldConsumeItem(BattlePokemon pokemon, PokemonBattle battle, String showdownId);
}
