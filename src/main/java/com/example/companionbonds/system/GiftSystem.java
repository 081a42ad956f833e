package com.example.companionbonds.system;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.contest.ContestGainReason;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.contest.ContestStatManager;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Gifts found on walks: the Pokémon holds one gift at a time (pendingGift, an item id) until the
 * player takes it through the interaction wheel's Pet option.
 */
public final class GiftSystem {
    /** Looked up in the item registry when a gift is found; ids the game does not know are skipped. */
    private static final String[] GIFT_ITEMS = {
            "minecraft:apple", "minecraft:sweet_berries", "minecraft:glow_berries", "minecraft:feather",
            "minecraft:string", "minecraft:bone", "minecraft:flint", "minecraft:wheat_seeds",
            "minecraft:dandelion", "minecraft:poppy", "minecraft:honeycomb", "minecraft:amethyst_shard",
            "minecraft:gold_nugget", "minecraft:stick"
    };
    /** The pending-gift aura is drawn every this many ticks of the entity's age. */
    private static final int AURA_EVERY_TICKS = 10;

    private GiftSystem() {}

    /**
     * Spends the walked distance in giftBlocksPerRoll steps, with any rest carried over. A step
     * rolls for a gift only when none is pending and the cooldown since the last find has passed;
     * otherwise the step is spent without a roll, so distance does not bank up for later.
     */
    public static void tickGiftRoll(class_3222 player, PokemonEntity mon, PokemonBondState state, long now) {
        if (player == null || mon == null || state == null || mon.getPokemon() == null) return;
        // The step is at least one block, so a zero in the config cannot loop forever.
        double perRoll = Math.max(1.0D, CompanionBonds.CONFIG.gifts.giftBlocksPerRoll);
        while (state.giftDistanceAccumulator >= perRoll) {
            state.giftDistanceAccumulator -= perRoll;
            if (state.pendingGift != null) continue;
            if (now - state.lastGiftTick < CompanionBonds.CONFIG.gifts.giftCooldownTicks) continue;
            if (player.method_59922().method_43058() > CompanionBonds.CONFIG.gifts.giftChancePerRoll) continue;
            String gift = pickGift(player);
            if (gift == null) continue;
            state.pendingGift = gift;
            state.lastGiftTick = now;
            Pokemon pokemon = mon.getPokemon();
            if (CompanionMessages.shouldShow(pokemon)) {
                PokemonUtil.send(player, CompanionBonds.CONFIG.visuals.showMessagesInActionBar,
                        class_2561.method_43469("message.companion_bonds.gift_found", PokemonUtil.displayName(pokemon)).method_27695(class_124.field_1065, class_124.field_1056));
            }
        }
    }

    public static void tickPendingGiftEffect(PokemonEntity mon, PokemonBondState state) {
        if (mon == null || state == null || state.pendingGift == null) return;
        if (mon.field_6012 % AURA_EVERY_TICKS != 0) return;
        Particles.pendingGift(mon);
    }

    /**
     * Hands over the pending gift. Returns false, leaving the click to petting, when nothing is
     * pending; a pending id the game no longer knows is dropped and also returns false.
     */
    public static boolean acceptGift(class_3222 player, PokemonEntity mon) {
        if (player == null || mon == null || mon.getPokemon() == null || CompanionBonds.DATA == null) return false;
        Pokemon pokemon = mon.getPokemon();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        if (state.pendingGift == null) return false;
        class_2960 id = class_2960.method_12829(state.pendingGift);
        state.pendingGift = null;
        class_1792 item = id == null ? class_1802.field_8162 : class_7923.field_41178.method_10223(id);
        if (item == class_1802.field_8162) return false;

        PartnerUtilitySystem.giveOrDrop(player, new class_1799(item));
        Particles.gift(mon);
        PokemonUtil.send(player, CompanionBonds.CONFIG.visuals.showMessagesInActionBar,
                class_2561.method_43469("message.companion_bonds.gift_received", PokemonUtil.displayName(pokemon), item.method_7848())
                        .method_27695(class_124.field_1065, class_124.field_1056));

        int before = pokemon.getFriendship();
        if (pokemon.incrementFriendship(FriendshipBraceletLogic.boostFriendshipGain(pokemon, CompanionBonds.CONFIG.gifts.giftFriendshipGain), true)) {
            CompanionEvents.checkFriendshipThresholds(player, mon, state, before, pokemon.getFriendship());
        }
        ContestStatManager.tryAdd(pokemon, ContestStat.SMART, 1, ContestGainReason.GIFT);
        return true;
    }

    /**
     * Picks uniformly among the gift ids the item registry knows; null when it knows none.
     */
    private static String pickGift(class_3222 player) {
        List<String> known = new ArrayList<>();
        for (String gift : GIFT_ITEMS) {
            if (class_7923.field_41178.method_10223(class_2960.method_60654(gift)) != class_1802.field_8162) known.add(gift);
        }
        if (known.isEmpty()) return null;
        // nextDouble is below 1, so the index stays below the list size.
        return known.get((int) (player.method_59922().method_43058() * known.size()));
    }
}
