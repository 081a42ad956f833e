/*
 * Lists the four causes a contest stat gain can come from.
 */
package com.example.companionbonds.contest;

public enum ContestGainReason {
    HEADPAT,
    LONG_DISTANCE_TRAVEL,
    BATTLE_BRACELET,
    GIFT
}
