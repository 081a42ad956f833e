// Stand-in for Cobblemon's PokemonSpecies (com.cobblemon.mod.common.api.pokemon.PokemonSpecies), for building and running the mod here.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The few species the stand-in game knows. */
public final class PokemonSpecies {
    private static final Map<String, Species> SPECIES = new LinkedHashMap<>();

    static {
        // Only these seven species exist, each with fixed sizes, base HP and four moves. Cobblemon
        // loads its full species list from data.
        add("Pikachu", "electric", null, 0.6F, 0.7F, 35, "thundershock", "growl", "quickattack", "tailwhip");
        add("Charmander", "fire", null, 0.6F, 0.9F, 39, "scratch", "growl", "ember", "smokescreen");
        add("Squirtle", "water", null, 0.6F, 0.9F, 44, "tackle", "tailwhip", "watergun", "withdraw");
        add("Bulbasaur", "grass", "poison", 0.7F, 0.8F, 45, "tackle", "growl", "vinewhip", "poisonpowder");
        add("Diglett", "ground", null, 0.5F, 0.5F, 10, "scratch", "sandattack", "mudslap", "dig");
        add("Eevee", "normal", null, 0.6F, 0.8F, 55, "tackle", "tailwhip", "quickattack", "sandattack");
        add("Onix", "rock", "ground", 2.5F, 3.5F, 35, "tackle", "harden", "rockthrow", "bind");
    }

    private PokemonSpecies() {}

    private static void add(String name, String primary, String secondary, float width, float height, int baseHp, String... moves) {
        SPECIES.put(name.toLowerCase(Locale.ROOT), new Species(name, new ElementalType(primary),
                secondary == null ? null : new ElementalType(secondary), width, height, baseHp, List.of(moves)));
    }

    /** Case-insensitive; null when unknown. */
    public static Species getByName(String name) {
        return name == null ? null : SPECIES.get(name.toLowerCase(Locale.ROOT));
    }
}
