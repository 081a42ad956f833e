package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Memories are short lines kept on a Pokémon's bond state, oldest first.
 */
public final class MemorySystem {
    private MemorySystem() {}

    /**
     * Makes the memory each time it is called; a caller that wants a memory once gates it itself.
     * A muted Pokémon still keeps the memory and shows the particles; only the message is left out.
     */
    public static void tryMemory(class_3222 player, PokemonEntity mon, String key, class_2561 text) {
        if (player == null || mon == null || key == null || text == null || CompanionBonds.DATA == null) return;
        Pokemon pokemon = mon.getPokemon();
        if (pokemon == null) return;
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        addMemory(state, text.getString());
        Particles.memory(mon);
        if (CompanionMessages.shouldShow(pokemon)) {
            // The empty literal carries the style, and the memory text inherits it.
            PokemonUtil.send(player, CompanionBonds.CONFIG.visuals.showMessagesInActionBar,
                    class_2561.method_43470("").method_10852(text).method_27695(class_124.field_1076, class_124.field_1056));
        }
    }

    /**
     * Keeps at most maxMemories lines, dropping the oldest first. A limit of 0 or less keeps none.
     */
    public static void addMemory(PokemonBondState state, String text) {
        if (state == null || text == null || text.isBlank()) return;
        state.memories.add(text);
        int max = Math.max(0, CompanionBonds.CONFIG.memories.maxMemories);
        while (state.memories.size() > max) state.memories.remove(0);
    }
}
