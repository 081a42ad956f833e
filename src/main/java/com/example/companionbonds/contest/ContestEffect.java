/*
 * Defines the selectable contest auras, each tied to at most one contest stat, and works out which
 * one a Pokémon shows. A stored choice is parsed by fromString. selected then checks it with
 * isUnlocked and falls back to auto, which ranks MASTER, the active ribbon's stat, the first-maxed
 * stat and then any unlocked stat aura. AUTO and NONE are always unlocked.
 */
package com.example.companionbonds.contest;

import com.example.companionbonds.data.PokemonBondState;

import java.util.Locale;

import net.minecraft.class_124;

public enum ContestEffect {
    /**
     * Only the five stat auras carry a stat. auto and unlockedList scan values(), so the order of
     * these constants sets their priority and listing order.
     */
    AUTO("auto", "Auto", "✦", class_124.field_1068, 0xF8F8FF, null),
    NONE("none", "None", "○", class_124.field_1080, 0x9AA0A6, null),
    COOL("cool", "Cool Aura", "✦", class_124.field_1061, ContestStat.COOL.accentColor, ContestStat.COOL),
    BEAUTY("beauty", "Beauty Aura", "✧", class_124.field_1078, ContestStat.BEAUTY.accentColor, ContestStat.BEAUTY),
    CUTE("cute", "Cute Aura", "♥", class_124.field_1076, ContestStat.CUTE.accentColor, ContestStat.CUTE),
    SMART("smart", "Smart Aura", "◆", class_124.field_1060, ContestStat.SMART.accentColor, ContestStat.SMART),
    TOUGH("tough", "Tough Aura", "⬢", class_124.field_1065, ContestStat.TOUGH.accentColor, ContestStat.TOUGH),
    MASTER("master", "Contest Master Aura", "★", class_124.field_1065, 0xFFE680, null);

    public final String id;
    public final String displayName;
    public final String symbol;
    public final class_124 color;
    public final int accentColor;
    public final ContestStat stat;

    ContestEffect(String id, String displayName, String symbol, class_124 color, int accentColor, ContestStat stat) {
        this.id = id;
        this.displayName = displayName;
        this.symbol = symbol;
        this.color = color;
        this.accentColor = accentColor;
        this.stat = stat;
    }

    /**
     * A null state unlocks only AUTO and NONE. MASTER unlocks through ContestStatManager.allMaxed
     * or the companionMasterRibbon flag, and each stat aura through ContestStatManager.isMaxed on
     * its own stat.
     */
    public boolean isUnlocked(PokemonBondState state) {
        if (this == AUTO || this == NONE) return true;
        if (state == null) return false;
        if (this == MASTER) return ContestStatManager.allMaxed(state) || state.companionMasterRibbon;
        return stat != null && ContestStatManager.isMaxed(state, stat);
    }

    /**
     * Blank or null input gives AUTO. Unknown text and the bond/partner/friendship words give
     * null, so callers must handle null. Other input is lowercased and trimmed, then matched
     * against the id, the constant name or the display name with spaces turned to underscores. For
     * example "cool_aura" matches COOL, but "Cool Aura" becomes "cool aura" and matches nothing.
     */
    public static ContestEffect fromString(String raw) {
        if (raw == null || raw.isBlank()) return AUTO;
        String key = raw.toLowerCase(Locale.ROOT).trim();
        if (key.equals("clear") || key.equals("off") || key.equals("disable")) return NONE;
        if (key.equals("companion") || key.equals("companion_master") || key.equals("all") || key.equals("contest_master")) return MASTER;
        if (key.equals("bond") || key.equals("partner") || key.equals("friendship")) return null;
        for (ContestEffect effect : values()) {
            if (effect.id.equals(key) || effect.name().equalsIgnoreCase(key) || effect.displayName.toLowerCase(Locale.ROOT).replace(" ", "_").equals(key)) {
                return effect;
            }
        }
        return null;
    }

    /**
     * Uses the same parsing, but unknown ids collapse to AUTO instead of null.
     */
    public static ContestEffect selectedEffectFromId(String raw) {
        ContestEffect effect = fromString(raw);
        return effect == null ? AUTO : effect;
    }

    /**
     * Never returns AUTO. An absent, unknown, AUTO or still-locked request goes to auto, and the
     * stored choice is left unchanged.
     */
    public static ContestEffect selected(PokemonBondState state) {
        ContestEffect requested = fromString(state == null ? null : state.selectedContestEffect);
        if (requested == null || requested == AUTO) return auto(state);
        if (!requested.isUnlocked(state)) return auto(state);
        return requested;
    }

    /**
     * A ribbon id ending in ":" plus a stat id picks that stat's aura if it is unlocked; for
     * example ":cool" gives COOL. Returns NONE when the state is null or nothing is unlocked.
     */
    public static ContestEffect auto(PokemonBondState state) {
        if (state == null) return NONE;
        if (MASTER.isUnlocked(state)) return MASTER;
        if (state.activeContestRibbonId != null) {
            for (ContestEffect effect : values()) {
                if (effect.stat != null && state.activeContestRibbonId.endsWith(":" + effect.stat.id) && effect.isUnlocked(state)) return effect;
            }
        }
        if (state.contestFirstMaxed != null) {
            ContestStat first = ContestStat.fromString(state.contestFirstMaxed);
            if (first != null) {
                for (ContestEffect effect : values()) {
                    if (effect.stat == first && effect.isUnlocked(state)) return effect;
                }
            }
        }
        for (ContestEffect effect : values()) {
            if (effect.stat != null && effect.isUnlocked(state)) return effect;
        }
        return NONE;
    }

    /**
     * For example, with only cool maxed this gives "auto, none, ✦ cool". A null state yields just
     * "auto, none".
     */
    public static String unlockedList(PokemonBondState state) {
        StringBuilder builder = new StringBuilder("auto, none");
        for (ContestEffect effect : values()) {
            if (effect == AUTO || effect == NONE) continue;
            if (effect.isUnlocked(state)) builder.append(", ").append(effect.symbol).append(" ").append(effect.id);
        }
        return builder.toString();
    }

    /**
     * Stat auras return their stat's display name rather than the longer aura name.
     */
    public String shortName() {
        return switch (this) {
            case AUTO -> "Auto";
            case NONE -> "None";
            case MASTER -> "Master";
            default -> stat == null ? displayName : stat.displayName;
        };
    }
}
