// Stand-in for Cobblemon's CobblemonEvents (com.cobblemon.mod.common.api.events.CobblemonEvents), for building and running the mod here.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.events.pokemon.PokemonSentPostEvent;
import com.cobblemon.mod.common.api.events.pokemon.interaction.PokemonInteractionGUICreationEvent;
import com.cobblemon.mod.common.api.reactive.EventObservable;

/**
 * Only two events exist in this stub, while Cobblemon declares many more.
 */
public final class CobblemonEvents {
    private CobblemonEvents() {}

    public static final EventObservable<PokemonInteractionGUICreationEvent> POKEMON_INTERACTION_GUI_CREATION = new EventObservable<>();
    public static final EventObservable<PokemonSentPostEvent> POKEMON_SENT_POST = new EventObservable<>();
}
