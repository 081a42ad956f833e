package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PlayerBondState;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Shiny Leaves found while walking with a Pokémon, counted per Pokémon, and the Shiny Crown its
 * owner receives once that Pokémon has found shinyLeavesForCrown of them.
 */
public final class ShinyLeafSystem {
    private ShinyLeafSystem() {}

    /**
     * Walked distance is spent in shinyLeafBlocksPerRoll steps with the rest carried over; each
     * step finds a leaf with shinyLeafChance.
     */
    public static void tickWalking(class_3222 player, PokemonEntity mon, PokemonBondState state, double moved) {
        // Returns before the carried distance changes, so a zero or negative move, or an entity
        // with no Pokémon, neither adds distance nor rolls.
        if (player == null || mon == null || state == null || moved <= 0.0D || mon.getPokemon() == null) return;
        state.shinyLeafDistance += moved;
        // The step is at least one block, so a zero in the config cannot loop forever.
        double perRoll = Math.max(1.0D, CompanionBonds.CONFIG.friendship.shinyLeafBlocksPerRoll);
        // Example: 25 blocks moved with a step of 10 gives two rolls and leaves 5 blocks for the
        // next call.
        while (state.shinyLeafDistance >= perRoll) {
            state.shinyLeafDistance -= perRoll;
            // A roll above shinyLeafChance finds nothing, so a larger chance means more leaves;
            // the step is spent either way.
            if (player.method_59922().method_43058() > CompanionBonds.CONFIG.friendship.shinyLeafChance) continue;
            findLeaf(player, mon, state);
        }
    }

    private static void findLeaf(class_3222 player, PokemonEntity mon, PokemonBondState state) {
        Pokemon pokemon = mon.getPokemon();
        String name = PokemonUtil.displayName(pokemon);
        // The count goes up before the message, so the message shows the new total.
        state.shinyLeaves++;
        PartnerUtilitySystem.giveOrDrop(player, CompanionItems.shinyLeafStack(1));
        Particles.sparkles(mon, 6);
        if (CompanionMessages.shouldShow(pokemon)) {
            PokemonUtil.send(player, CompanionBonds.CONFIG.visuals.showMessagesInActionBar,
                    class_2561.method_43469("message.companion_bonds.shiny_leaf", name, state.shinyLeaves)
                            .method_27695(class_124.field_1054, class_124.field_1056));
        }
        // The crown is given once the count reaches shinyLeavesForCrown, not only at the exact
        // value, so lowering the config still gives it to a Pokémon already past it.
        if (state.shinyCrown || state.shinyLeaves < CompanionBonds.CONFIG.friendship.shinyLeavesForCrown) return;

        // The crown comes once per Pokémon; leaves found later are still counted.
        state.shinyCrown = true;
        PartnerUtilitySystem.giveOrDrop(player, CompanionItems.shinyCrownStack());
        PlayerBondState playerState = CompanionBonds.DATA.player(player.method_5667());
        // Only the first crown this player ever earns sets firstCrownName; a blank name counts as
        // unset.
        if (playerState.firstCrownName == null || playerState.firstCrownName.isBlank()) playerState.firstCrownName = name;
        MemorySystem.tryMemory(player, mon, "shiny_crown", class_2561.method_43469("message.companion_bonds.shiny_crown", name));
    }
}
