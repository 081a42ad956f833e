/*
 * Registers the /contest command tree and runs each branch. A bare call or a slot opens the
 * contest screen by sending a payload built from the player's whole party. The effect branch
 * stores an unlocked aura. The admin branches set, add, clear or refresh one Pokémon's contest
 * data through ContestStatManager. Every handler first resolves its slot through pokemonOrTell,
 * which messages the player and yields null, so the handler returns 0 on a refusal and 1 on
 * success as its Brigadier result. Nothing is reachable until register has hooked the tree into
 * Fabric's registration event.
 */
package com.example.companionbonds.contest;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.network.CompanionNetworking;
import com.example.companionbonds.network.OpenContestScreenPayload;
import com.example.companionbonds.system.FriendshipBraceletLogic;
import com.example.companionbonds.util.PokemonUtil;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Optional;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * /contest [slot] opens the contest screen, /contest effect picks an aura, and /contest admin
 * (permission 2) edits stats. Slots are the 1-based party slots PokemonUtil.partyPokemon reads.
 */
public final class ContestCommands {
    // Separator of the packed party strings; ContestStatsScreen splits on the same character.
    private static final String SEP = "\u001f";
    /**
     * Quoted in the unknown-stat message, so it has to stay in step with the ids
     * ContestStat.fromString accepts.
     */
    private static final String STATS = "cool, beauty, cute, smart or tough";

    private ContestCommands() {}

    public static void register() {
        // Each call adds another listener to the event, so call register once at startup. Every
        // slot argument rejects values outside 1 to 6 before a handler runs. Set takes 0 to 255,
        // while add takes -255 to 255, so a single add can span the whole stat range. Only the
        // admin literal carries requires, and every subtree under it inherits that gate.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("contest")
                        .executes(ctx -> open(ctx.getSource().method_9207(), 1))
                        .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                                .executes(ctx -> open(ctx.getSource().method_9207(), IntegerArgumentType.getInteger(ctx, "slot"))))
                        .then(class_2170.method_9247("effect")
                                .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                                        .then(class_2170.method_9244("effect", StringArgumentType.word())
                                                .executes(ContestCommands::selectEffect))))
                        .then(class_2170.method_9247("admin")
                                .requires(source -> source.method_9259(2))
                                .then(class_2170.method_9247("set")
                                        .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                                                .then(class_2170.method_9244("stat", StringArgumentType.word())
                                                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(0, 255))
                                                                .executes(ctx -> adminChange(ctx, false))))))
                                .then(class_2170.method_9247("add")
                                        .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                                                .then(class_2170.method_9244("stat", StringArgumentType.word())
                                                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(-255, 255))
                                                                .executes(ctx -> adminChange(ctx, true))))))
                                .then(class_2170.method_9247("clear")
                                        .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                                                .then(class_2170.method_9244("stat", StringArgumentType.word())
                                                        .executes(ContestCommands::adminClear))))
                                .then(class_2170.method_9247("refresh")
                                        .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 6))
                                                .executes(ContestCommands::adminRefresh))))));
    }

    /**
     * Opens the screen for the first party Pokémon; used by the Contest Journal when sneaking.
     */
    public static void openDefault(class_3222 player) {
        // Any refusal, such as an empty party, is messaged to the player here, since there is no
        // command source.
        open(player, 1);
    }

    /**
     * Sends the screen payload first, then a chat line built by ContestTooltipBuilder with the
     * player's name as owner. With no Pokémon in the slot, neither is sent.
     */
    private static int open(class_3222 player, int slot) {
        Pokemon pokemon = pokemonOrTell(player, slot);
        if (pokemon == null) return 0;
        CompanionNetworking.sendToPlayer(player, payload(player, slot, pokemon));
        player.method_7353(ContestTooltipBuilder.hover(pokemon, player.method_5477().getString()), false);
        return 1;
    }

    /**
     * Same rule as the screen's aura buttons: only an unlocked effect is stored.
     */
    private static int selectEffect(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_3222 player = ctx.getSource().method_9207();
        Pokemon pokemon = pokemonOrTell(player, IntegerArgumentType.getInteger(ctx, "slot"));
        if (pokemon == null) return 0;
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        ContestEffect effect = ContestEffect.fromString(StringArgumentType.getString(ctx, "effect"));
        // An unknown name makes fromString return null and is handled like a locked aura, so both
        // cases get the list of unlocked ones.
        if (effect == null || !effect.isUnlocked(state)) {
            ctx.getSource().method_9213(class_2561.method_43470(PokemonUtil.displayName(pokemon) + " can't use that aura. Unlocked: "
                    + ContestEffect.unlockedList(state) + "."));
            return 0;
        }
        // Stored by id, the same form selectedEffectFromId reads back when the screen payload is
        // built. No new payload is sent here, so an open screen is not refreshed.
        state.selectedContestEffect = effect.id;
        player.method_7353(class_2561.method_43470("Selected " + effect.displayName + " for " + PokemonUtil.displayName(pokemon) + ".")
                .method_27692(effect.color), false);
        return 1;
    }

    /**
     * Shared by set and add. Add passes the signed value to adminAdd, and set passes it to
     * adminSet. The message shows the value the manager returns rather than recomputing it, so any
     * limiting done there is what the admin sees.
     */
    private static int adminChange(CommandContext<class_2168> ctx, boolean add) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        Pokemon pokemon = pokemonOrTell(source.method_9207(), IntegerArgumentType.getInteger(ctx, "slot"));
        if (pokemon == null) return 0;
        // The slot is resolved before the stat, so when both are wrong only the slot problem is
        // reported.
        ContestStat stat = statOrTell(source, StringArgumentType.getString(ctx, "stat"));
        if (stat == null) return 0;
        int value = IntegerArgumentType.getInteger(ctx, "value");
        int after = add ? ContestStatManager.adminAdd(pokemon, stat, value) : ContestStatManager.adminSet(pokemon, stat, value);
        source.method_9226(() -> class_2561.method_43470(stat.displayName + " of " + PokemonUtil.displayName(pokemon) + " is now " + after + "/255.")
                .method_27692(stat.color), true);
        return 1;
    }

    private static int adminClear(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        Pokemon pokemon = pokemonOrTell(source.method_9207(), IntegerArgumentType.getInteger(ctx, "slot"));
        if (pokemon == null) return 0;
        String target = StringArgumentType.getString(ctx, "stat");
        // "all" in any case is tested before stat parsing, because it is not a stat id. It runs
        // adminClearAll, which, per its message, also drops ribbons and titles. A single-stat
        // clear keeps them.
        if (target.equalsIgnoreCase("all")) {
            ContestStatManager.adminClearAll(pokemon);
            source.method_9226(() -> class_2561.method_43470("Cleared all contest stats, ribbons and titles of " + PokemonUtil.displayName(pokemon) + ".")
                    .method_27692(class_124.field_1065), true);
            return 1;
        }
        ContestStat stat = statOrTell(source, target);
        if (stat == null) return 0;
        ContestStatManager.adminClear(pokemon, stat);
        source.method_9226(() -> class_2561.method_43470("Cleared " + stat.displayName + " of " + PokemonUtil.displayName(pokemon) + ". Ribbons and titles stay.")
                .method_27692(stat.color), true);
        return 1;
    }

    private static int adminRefresh(CommandContext<class_2168> ctx) throws CommandSyntaxException {
        class_2168 source = ctx.getSource();
        Pokemon pokemon = pokemonOrTell(source.method_9207(), IntegerArgumentType.getInteger(ctx, "slot"));
        if (pokemon == null) return 0;
        ContestStatManager.refreshRibbons(pokemon);
        // The earned count is read after refreshRibbons has run, so the message reports the list
        // as the refresh left it.
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        source.method_9226(() -> class_2561.method_43470("Refreshed the ribbons of " + PokemonUtil.displayName(pokemon) + ": "
                + state.contestEarnedRibbons.size() + " earned.").method_27692(class_124.field_1065), true);
        return 1;
    }

    /**
     * Returns the Pokémon in that party slot, or tells the player why there is none and returns
     * null.
     */
    public static Pokemon pokemonOrTell(class_3222 player, int slot) {
        // With DATA still null, this returns null without any message, so the command fails
        // silently with 0.
        if (CompanionBonds.DATA == null) return null;
        // When slot 1 is empty, the player is told the party is empty, whatever slot was asked.
        // The asked slot is only looked up after that check.
        if (PokemonUtil.partyPokemon(player, 1).isEmpty()) {
            player.method_7353(class_2561.method_43470("You have no Pokémon in your party.").method_27692(class_124.field_1061), false);
            return null;
        }
        Optional<Pokemon> maybe = PokemonUtil.partyPokemon(player, slot);
        if (maybe.isEmpty()) {
            player.method_7353(class_2561.method_43470("There is no Pokémon in party slot " + slot + ".").method_27692(class_124.field_1061), false);
            return null;
        }
        return maybe.get();
    }

    /**
     * Tells the source about an unknown stat, listing STATS, and passes the null through so
     * callers only need to test for it.
     */
    private static ContestStat statOrTell(class_2168 source, String raw) {
        ContestStat stat = ContestStat.fromString(raw);
        if (stat == null) source.method_9213(class_2561.method_43470("Unknown contest stat '" + raw + "'. Use " + STATS + "."));
        return stat;
    }

    /**
     * Builds the screen payload from the chosen slot's own details plus four parallel strings
     * covering slots 1 to 6, each joined by SEP. For a party with Pokémon A and C in slots 1 and
     * 3, names reads A, SEP, SEP, C, SEP, SEP, SEP: six fields and five separators.
     */
    private static OpenContestScreenPayload payload(class_3222 player, int slot, Pokemon pokemon) {
        String owner = player.method_5477().getString();
        PokemonBondState state = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        StringBuilder names = new StringBuilder();
        StringBuilder titles = new StringBuilder();
        StringBuilder maxed = new StringBuilder();
        StringBuilder effects = new StringBuilder();
        // Always six entries, empty for an empty slot, so the screen's rows line up with slots.
        for (int i = 1; i <= 6; i++) {
            // The separator is written before every entry after the first, even when that slot is
            // empty, so each string always has exactly five.
            if (i > 1) {
                names.append(SEP);
                titles.append(SEP);
                maxed.append(SEP);
                effects.append(SEP);
            }
            Optional<Pokemon> member = PokemonUtil.partyPokemon(player, i);
            if (member.isEmpty()) continue;
            PokemonBondState memberState = CompanionBonds.DATA.pokemon(member.get().getUuid());
            names.append(PokemonUtil.displayName(member.get()));
            titles.append(ContestStatManager.titleLine(member.get(), memberState, owner));
            maxed.append(ContestStatManager.maxedCount(memberState));
            effects.append(ContestEffect.selected(memberState).id);
        }
        // Arguments are positional and must follow the order of OpenContestScreenPayload's
        // constructor. The five stats go in cool, beauty, cute, smart, tough order, and the
        // petting flag comes from the player's state, not the Pokémon's.
        return new OpenContestScreenPayload(
                slot,
                PokemonUtil.displayName(pokemon),
                ContestStatManager.titleLine(pokemon, state, owner),
                ribbonLine(state),
                FriendshipBraceletLogic.hasBracelet(pokemon) ? "♥ Bracelet equipped" : "No bracelet held",
                ContestEffect.selectedEffectFromId(state.selectedContestEffect).id,
                state.companionMessagesMuted,
                CompanionBonds.DATA.player(player.method_5667()).pettingDisabled,
                state.contestCool,
                state.contestBeauty,
                state.contestCute,
                state.contestSmart,
                state.contestTough,
                CompanionBonds.CONFIG.friendshipPercent(pokemon.getFriendship()),
                names.toString(),
                titles.toString(),
                maxed.toString(),
                effects.toString());
    }

    /**
     * A null earned list counts as zero. The "no ribbons" text is returned only when nothing is
     * earned, no title is found and the memory flag is off, so a master flag alone still gets that
     * text. For example, 2 earned, a title and the memory flag give "🎀 Ribbons: 2 · <mark name> ·
     * ✦ Memory".
     */
    private static String ribbonLine(PokemonBondState state) {
        int earned = state.contestEarnedRibbons == null ? 0 : state.contestEarnedRibbons.size();
        ContestTitle title = ContestStatManager.titleForState(state);
        if (earned == 0 && title == null && !state.contestMemoryRibbon) return "No ribbons yet: max a stat to earn one.";
        StringBuilder line = new StringBuilder("🎀 Ribbons: ").append(earned);
        if (title != null) line.append(" · ").append(title.markName());
        if (state.companionMasterRibbon) line.append(" · ★ Master");
        if (state.contestMemoryRibbon) line.append(" · ✦ Memory");
        return line.toString();
    }
}
