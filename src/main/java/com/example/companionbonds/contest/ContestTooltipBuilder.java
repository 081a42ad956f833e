/*
 * Builds the hover tooltip for a Pokémon, reading its bond state through ContestStatManager. It
 * adds, in order: the title line, any ribbons, a stat grid with two rows of pairs and Tough alone
 * on the last row, then a summary block and a bracelet line. When bond data is not loaded the
 * state is null, so every stat shows 0 and the summary block is left out.
 */
package com.example.companionbonds.contest;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.system.FriendshipBraceletLogic;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class ContestTooltipBuilder {
    private ContestTooltipBuilder() {}

    public static class_5250 hover(Pokemon pokemon, String ownerName) {
        // The state stays null when CompanionBonds.DATA is not loaded. Each later block checks for
        // that, or relies on ContestStatManager returning defaults for it.
        PokemonBondState state = CompanionBonds.DATA == null ? null : CompanionBonds.DATA.pokemon(pokemon.getUuid());
        class_5250 tip = class_2561.method_43470("✦ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(ContestStatManager.titleLine(pokemon, state, ownerName)).method_27692(class_124.field_1076));
        ContestTitle title = ContestStatManager.titleForState(state);
        // The mark line appears only when titleForState finds both permanent fields set.
        if (title != null) tip.method_10852(class_2561.method_43470("\n🎀 ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(title.markName()).method_27692(class_124.field_1068));
        if (state != null && state.companionMasterRibbon) tip.method_10852(class_2561.method_43470("\n★ ").method_27692(class_124.field_1065))
                .method_10852(class_2561.method_43470("Contest Master Ribbon").method_27692(class_124.field_1065));
        if (state != null && state.contestMemoryRibbon) tip.method_10852(class_2561.method_43470("\n✦ ").method_27692(class_124.field_1076))
                .method_10852(class_2561.method_43470("Contest Memory Ribbon").method_27692(class_124.field_1076));
        tip.method_10852(class_2561.method_43470("\n\n❖ Contest Conditions").method_27695(class_124.field_1068, class_124.field_1067));

        // Explicit newline components separate the three grid rows.
        tip.method_10852(class_2561.method_43470("\n"));
        appendStatLine(tip, state, ContestStat.COOL, ContestStat.BEAUTY);
        tip.method_10852(class_2561.method_43470("\n"));
        appendStatLine(tip, state, ContestStat.CUTE, ContestStat.SMART);
        tip.method_10852(class_2561.method_43470("\n"));
        tip.method_10852(statComponent(state, ContestStat.TOUGH));

        if (state != null) {
            // The /5 denominator matches the five stats counted by maxedCount.
            tip.method_10852(class_2561.method_43470("\n\nMaxed: " + ContestStatManager.maxedCount(state) + "/5").method_27692(class_124.field_1080));
            tip.method_10852(class_2561.method_43470("  Total: " + ContestStatManager.total(state) + "/" + ContestStat.TOTAL_MAX_VALUE)
                    .method_27692(class_124.field_1063));
            ContestEffect effect = ContestEffect.selected(state);
            tip.method_10852(class_2561.method_43470("\n" + effect.symbol + " Effect: ").method_27692(effect.color))
                    .method_10852(class_2561.method_43470(effect.displayName).method_27695(effect.color, class_124.field_1067));
            tip.method_10852(class_2561.method_43470("\nMessages: " + (state.companionMessagesMuted ? "Off" : "On"))
                    .method_27692(state.companionMessagesMuted ? class_124.field_1080 : class_124.field_1075));
        }
        // The bracelet line depends only on the Pokémon, so it is shown even without bond data.
        if (FriendshipBraceletLogic.hasBracelet(pokemon)) tip.method_10852(class_2561.method_43470("\n♥ Bracelet: ").method_27692(class_124.field_1076))
                .method_10852(class_2561.method_43470("Friendship Bracelet").method_27695(class_124.field_1076, class_124.field_1067));
        return tip;
    }

    private static void appendStatLine(class_5250 tip, PokemonBondState state, ContestStat left, ContestStat right) {
        tip.method_10852(statComponent(state, left)).method_10852(class_2561.method_43470("     ")).method_10852(statComponent(state, right));
    }

    /**
     * Pads the stat name to six characters so values line up within a row. Names of six or more
     * characters are kept whole.
     */
    private static class_5250 statComponent(PokemonBondState state, ContestStat stat) {
        return class_2561.method_43470(stat.symbol + " " + pad(stat.displayName, 6) + " " + ContestStatManager.valueText(state, stat))
                .method_27692(stat.color);
    }

    /**
     * Right-pads with spaces. For example, a four-letter name gets two spaces, and a longer name
     * is returned unchanged.
     */
    private static String pad(String value, int length) {
        return value.length() >= length ? value : value + " ".repeat(length - value.length());
    }
}
