package com.example.companionbonds.contest;

/**
 * A ribbon's mark name and the title suffix shown after the Pokémon's name.
 */
public record ContestTitle(String markName, String titleSuffix) {
}
