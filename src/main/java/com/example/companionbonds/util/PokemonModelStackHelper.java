/*
 * Builds a display item stack from the registry entry cobblemon:pokemon_model and names it "<name>
 * Model". If the lookup yields null or class_1802.field_8162, it builds a class_1802.field_8143
 * stack instead, named with the bare name. A null or blank name leaves either stack unnamed.
 */
package com.example.companionbonds.util;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class PokemonModelStackHelper {
    private static final class_2960 MODEL_ID = class_2960.method_60655("cobblemon", "pokemon_model");

    private PokemonModelStackHelper() {}

    public static class_1799 createNamedModel(String pokemonName) {
        class_1792 item = class_7923.field_41178.method_10223(MODEL_ID);
        // A null result and field_8162 are both treated as the model item being absent.
        if (item == null || item == class_1802.field_8162) {
            class_1799 fallback = new class_1799(class_1802.field_8143);
            if (pokemonName != null && !pokemonName.isBlank()) {
                fallback.method_57379(class_9334.field_49631, class_2561.method_43470(pokemonName));
            }
            return fallback;
        }

        class_1799 stack = new class_1799(item);
        if (pokemonName != null && !pokemonName.isBlank()) {
            stack.method_57379(class_9334.field_49631, class_2561.method_43470(pokemonName + " Model"));
        }
        return stack;
    }
}
