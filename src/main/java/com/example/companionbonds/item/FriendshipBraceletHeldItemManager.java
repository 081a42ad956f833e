/*
 * Connects the friendship bracelet to Cobblemon battles as a held-item manager. When the bracelet
 * is held, it reports the battle item id "focussash". When that item's end instruction arrives, it
 * records the use through FriendshipBraceletLogic. The item is never consumed, and the start, give
 * and take hooks do nothing.
 */
package com.example.companionbonds.item;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.battles.interpreter.BattleMessage;
import com.cobblemon.mod.common.api.battles.interpreter.Effect;
import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemManager;
import com.cobblemon.mod.common.api.pokemon.helditem.HeldItemProvider;
import com.cobblemon.mod.common.battles.pokemon.BattlePokemon;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.system.FriendshipBraceletLogic;

import net.minecraft.class_1799;
import net.minecraft.class_2561;

public final class FriendshipBraceletHeldItemManager implements HeldItemManager {
    public static final FriendshipBraceletHeldItemManager INSTANCE = new FriendshipBraceletHeldItemManager();
    /**
     * Guards register so that a repeated call does not add the manager to HeldItemProvider a
     * second time.
     */
    private static boolean registered = false;

    private FriendshipBraceletHeldItemManager() {
    }

    public static void register() {
        if (registered) return;
        registered = true;
        // Registered at HIGHEST priority.
        HeldItemProvider.register(INSTANCE, Priority.HIGHEST);
    }

    @Override
    public String showdownId(BattlePokemon battlePokemon) {
        // Returning null declares no battle item for this Pokémon.
        if (battlePokemon == null || battlePokemon.getEffectedPokemon() == null) return null;
        Pokemon pokemon = battlePokemon.getEffectedPokemon();
        class_1799 held = pokemon.heldItem();
        if (!CompanionItems.isFriendshipBraceletItem(held)) return null;
        // The bracelet is recorded for the original Pokémon, not the effected one, each time an id
        // is asked for.
        FriendshipBraceletLogic.rememberBattleBracelet(battlePokemon.getOriginalPokemon(), held);
        // In battle the bracelet behaves like a Focus Sash
        return "focussash";
    }

    @Override
    public class_2561 nameOf(String showdownId) {
        // Returns the same fixed name for any id passed in.
        return class_2561.method_43470("Friendship Bracelet");
    }

    @Override
    public void handleStartInstruction(BattlePokemon battlePokemon, PokemonBattle battle, BattleMessage battleMessage) {
    }

    @Override
    public void handleEndInstruction(BattlePokemon battlePokemon, PokemonBattle battle, BattleMessage battleMessage) {
        String itemId = itemIdFrom(battleMessage);
        // Only an end instruction whose effect id is "focussash" counts as a bracelet activation.
        if (!"focussash".equals(itemId)) return;
        Pokemon pokemon = battlePokemon == null ? null : battlePokemon.getOriginalPokemon();
        if (pokemon == null) return;
        // The use is marked before the follow-up activation logic runs.
        FriendshipBraceletLogic.markUsedThisBattle(pokemon);
        FriendshipBraceletLogic.afterSuccessfulActivation(pokemon);
    }

    @Override
    public void give(BattlePokemon battlePokemon, String showdownId) {
    }

    @Override
    public void take(BattlePokemon battlePokemon, String showdownId) {
    }

    @Override
    public boolean shouldConsumeItem(BattlePokemon battlePokemon, PokemonBattle battle, String showdownId) {
        // Always false, so the bracelet stays held after it activates.
        return false;
    }

    private static String itemIdFrom(BattleMessage battleMessage) {
        if (battleMessage == null) return null;
        try {
            // Reads the effect at index 1. A missing effect, or any Throwable while reading it,
            // yields null, so the end handler returns early.
            Effect effect = battleMessage.effectAt(1);
            return effect == null ? null : effect.getId();
        } catch (Throwable ignored) {
            return null;
        }
    }
}
