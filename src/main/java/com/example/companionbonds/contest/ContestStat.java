package com.example.companionbonds.contest;

import java.util.Locale;

import net.minecraft.class_124;

/**
 * The five contest conditions. Display names stay at six letters or fewer, since tooltips pad
 * them to that width.
 */
public enum ContestStat {
    /**
     * The last argument is an RGB accent color.
     */
    COOL("cool", "Cool", "✦", class_124.field_1061, 0xFF6A5C),
    BEAUTY("beauty", "Beauty", "✧", class_124.field_1078, 0x6FA8FF),
    CUTE("cute", "Cute", "♥", class_124.field_1076, 0xFF9AD5),
    SMART("smart", "Smart", "◆", class_124.field_1060, 0x7CE08A),
    TOUGH("tough", "Tough", "⬢", class_124.field_1065, 0xFFC94D);

    /** Every stat at 255. */
    public static final int TOTAL_MAX_VALUE = 255 * 5;

    public final String id;
    public final String displayName;
    public final String symbol;
    public final class_124 color;
    public final int accentColor;

    ContestStat(String id, String displayName, String symbol, class_124 color, int accentColor) {
        this.id = id;
        this.displayName = displayName;
        this.symbol = symbol;
        this.color = color;
        this.accentColor = accentColor;
    }

    /**
     * Accepts the id or the enum name in any case; returns null for anything else.
     */
    public static ContestStat fromString(String raw) {
        if (raw == null) return null;
        // Each enum name lowercased equals its id, so "COOL" and " cool " both match. Locale.ROOT
        // keeps case folding independent of the server locale.
        String key = raw.toLowerCase(Locale.ROOT).trim();
        for (ContestStat stat : values()) {
            if (stat.id.equals(key)) return stat;
        }
        return null;
    }
}
