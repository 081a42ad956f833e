package com.example.companionbonds.system;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Companion chatter: the mute check, petting message keys and ambient lines per friendship tier
 * (0 to 4, as CompanionConfig.tierForFriendship gives them).
 */
public final class CompanionMessages {
    private static final String[][] WALKING = {
            {"%s keeps a careful distance, but follows along.", "%s glances at you, then at the path ahead.", "%s is still getting used to walking with you."},
            {"%s trots along a little closer than before.", "%s seems curious about where you are going.", "%s sniffs at the trail and hurries to catch up."},
            {"%s hums happily as you walk together.", "%s bumps your hand as it passes.", "%s matches your pace without thinking."},
            {"%s stays right by your side.", "%s looks up at you with bright eyes.", "%s seems to enjoy every step with you."},
            {"%s walks beside you as if it always has.", "%s could not look happier to share this journey.", "%s leans against you for a moment, content."}
    };
    private static final String[][] PASTURE = {
            {"%s watches you from the pasture.", "%s is busy exploring the pasture.", "%s gives you a quick look, then goes back to playing."},
            {"%s perks up when it sees you.", "%s wanders a little closer to say hello.", "%s seems pleased you stopped by."},
            {"%s waves at you from the pasture.", "%s wants to show you a spot it found.", "%s trots over for a moment, then back again."},
            {"%s lights up when you come by.", "%s runs over to greet you.", "%s seems to have missed you."},
            {"%s rushes over the moment it spots you.", "%s follows you all along the fence.", "%s looks as if it has waited for you all day."}
    };

    private CompanionMessages() {}

    /**
     * False when the Pokémon's messages are muted. Without loaded data nothing is muted, so this
     * is true.
     */
    public static boolean shouldShow(Pokemon pokemon) {
        if (pokemon == null) return false;
        if (CompanionBonds.DATA == null) return true;
        return !CompanionBonds.DATA.pokemon(pokemon.getUuid()).companionMessagesMuted;
    }

    /**
     * The translation key of a petting line, e.g. message.companion_bonds.pet.tier2; the line
     * takes the Pokémon's name as its one argument.
     */
    public static String petKey(int tier) {
        return "message.companion_bonds.pet.tier" + clampTier(tier);
    }

    public static String walkingText(String name, int tier) {
        return pick(WALKING, name, tier);
    }

    public static String pastureText(String name, int tier) {
        return pick(PASTURE, name, tier);
    }

    private static String pick(String[][] lines, String name, int tier) {
        String[] options = lines[clampTier(tier)];
        return String.format(options[ThreadLocalRandom.current().nextInt(options.length)], name);
    }

    private static int clampTier(int tier) {
        return Math.max(0, Math.min(4, tier));
    }
}
