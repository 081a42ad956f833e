// Stand-in for Cobblemon's PokemonInteractionGUICreationEvent (com.cobblemon.mod.common.api.events.pokemon.interaction.PokemonInteractionGUICreationEvent), for building and running the mod here.
package com.cobblemon.mod.common.api.events.pokemon.interaction;

import com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Emitted on the client when the interaction wheel for a Pokémon is being built. */
public class PokemonInteractionGUICreationEvent {
    private final UUID pokemonID;
    private final List<InteractWheelOption> options = new ArrayList<>();

    public PokemonInteractionGUICreationEvent(UUID pokemonID) {
        this.pokemonID = pokemonID;
    }

    public UUID getPokemonID() {
        return pokemonID;
    }

    /** Puts the option in the next free place of the wheel. */
    public void addFillingOption(InteractWheelOption option) {
        options.add(option);
    }

    /** Stand-in helper: the options added so far, in order, for the wheel to show. */
    public List<InteractWheelOption> getOptions() {
        return options;
    }
}
