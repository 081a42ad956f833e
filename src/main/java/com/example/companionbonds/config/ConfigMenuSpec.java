/*
 * Builds, once when the class loads, an ordered table of menu entries keyed by "section.field",
 * each with display text and numeric bounds. serialize walks the table in order, reads each field
 * reflectively from a given config and emits one tab-separated line per entry for the screen.
 * apply looks up a key, parses the text according to the field's Java type, and writes it into
 * CompanionBonds.CONFIG only when it parses and lies within the entry's bounds. Bool entries carry
 * 0..1 bounds only for the menu, and apply does not check them.
 */
package com.example.companionbonds.config;

import com.example.companionbonds.CompanionBonds;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings the config screen shows and may change. Each entry names a field of a config
 * section as "section.field"; the field is read and written by that name, and its Java type gives
 * the entry's type (bool, int or double). Ranges keep values the code divides by or loops on
 * above zero.
 */
public final class ConfigMenuSpec {
    /**
     * LinkedHashMap keeps insertion order, so serialize lists entries in the order added below,
     * grouped by category. A repeated key would replace the earlier entry but keep its first
     * position.
     */
    private static final Map<String, Entry> ENTRIES = new LinkedHashMap<>();

    static {
        // c holds the category label and is reused for every entry until the next group reassigns
        // it.
        String c = "Friendship";
        // The numbers after the description are min, max and step; bool entries all use 0, 1, 1.
        add("friendship.enablePetting", c, "Petting", "Pet your Pokémon by hand.", 0, 1, 1);
        add("friendship.enableDirectClickPetting", c, "Click petting", "Hold right click to pet.", 0, 1, 1);
        add("friendship.enablePettingWheelOption", c, "Wheel petting", "Pet option in the wheel.", 0, 1, 1);
        add("friendship.pettingRange", c, "Petting range", "Blocks you can reach.", 1, 16, 0.5);
        add("friendship.petSessionExpiryTicks", c, "Petting hold", "Ticks a pet lasts unrenewed.", 5, 200, 5);
        add("friendship.pettingGain", c, "Petting gain", "Friendship per petting beat.", 0, 20, 1);
        add("friendship.pettingGainIntervalTicks", c, "Petting beat", "Ticks between petting gains.", 1, 1200, 10);
        add("friendship.maxPettingGainPerMinecraftDay", c, "Petting daily cap", "Friendship from petting a day.", 0, 255, 5);
        add("friendship.enableWalkingFriendship", c, "Walking friendship", "Friendship from walks.", 0, 1, 1);
        add("friendship.walkingGain", c, "Walking gain", "Friendship per walking step.", 0, 20, 1);
        add("friendship.walkingBlocksPerGain", c, "Blocks per gain", "Blocks walked per gain.", 1, 5000, 10);
        add("friendship.maxWalkingGainPerMinecraftDay", c, "Walking daily cap", "Friendship from walks a day.", 0, 255, 5);
        add("friendship.minCountedPlayerBlocksPerSecond", c, "Slowest counted", "Blocks a second, below: idle.", 0, 10, 0.1);
        add("friendship.maxCountedPlayerBlocksPerSecond", c, "Fastest counted", "Blocks a second, above: ignored.", 1, 100, 1);
        add("friendship.maxCompanionDistance", c, "Companion distance", "How near a partner counts.", 4, 64, 1);
        add("friendship.enableFollowAssist", c, "Follow assist", "Help partners keep up.", 0, 1, 1);
        add("friendship.preferredFollowDistance", c, "Follow distance", "Blocks partners keep.", 1.5, 16, 0.5);
        add("friendship.scaleFollowDistanceForLargePokemon", c, "Large Pokémon space", "Big partners walk farther.", 0, 1, 1);
        add("friendship.largePokemonFollowDistance", c, "Large follow distance", "Blocks big partners keep.", 1.5, 24, 0.5);
        add("friendship.followAssistTeleportDistance", c, "Catch-up distance", "Blocks before a partner hops.", 4, 128, 1);
        add("friendship.followAssistSpeedMultiplier", c, "Follow speed", "Speed of the follow assist.", 0.05, 4, 0.05);
        add("friendship.shinyLeafBlocksPerRoll", c, "Shiny leaf walk", "Blocks per shiny leaf roll.", 10, 10000, 50);
        add("friendship.shinyLeafChance", c, "Shiny leaf chance", "Chance of a leaf per roll.", 0, 1, 0.01);
        add("friendship.shinyLeavesForCrown", c, "Leaves for crown", "Shiny leaves for a crown.", 1, 100, 1);

        c = "Gifts";
        add("gifts.enableGiftFinding", c, "Gift finding", "Partners find gifts on walks.", 0, 1, 1);
        add("gifts.giftBlocksPerRoll", c, "Gift walk", "Blocks per gift roll.", 10, 10000, 10);
        add("gifts.giftChancePerRoll", c, "Gift chance", "Chance of a gift per roll.", 0, 1, 0.05);
        add("gifts.giftCooldownTicks", c, "Gift cooldown", "Ticks between gifts.", 0, 72000, 200);
        add("gifts.giftFriendshipGain", c, "Gift friendship", "Friendship when a gift is taken.", 0, 50, 1);

        c = "Memories";
        add("memories.longJourneyBlocks", c, "Long journey", "Blocks walked for the memory.", 100, 100000, 500);
        add("memories.closeCallCooldownTicks", c, "Close call cooldown", "Ticks between close calls.", 0, 72000, 200);
        add("memories.returnHomeDistanceBlocks", c, "Return home", "Blocks away before coming home.", 50, 20000, 50);
        add("memories.ambientMessageEveryTicks", c, "Ambient interval", "Ticks between ambient lines.", 300, 72000, 100);
        add("memories.ambientMessageChance", c, "Ambient chance", "Chance of an ambient line.", 0, 1, 0.05);
        add("memories.showMemoryParticles", c, "Memory particles", "Particles on a new memory.", 0, 1, 1);
        add("memories.maxMemories", c, "Memories kept", "Memories kept per Pokémon.", 1, 100, 1);

        c = "Contest";
        add("contest.enableContestStats", c, "Contest stats", "Cool, Beauty, Cute, Smart, Tough.", 0, 1, 1);
        add("contest.cuteHeadpatGain", c, "Cute per pet", "Cute gained per petting beat.", 0, 20, 1);
        add("contest.toughWalkingBlocksPerPoint", c, "Tough walk", "Blocks walked per Tough point.", 1, 5000, 10);
        add("contest.showContestMilestoneMessages", c, "Milestone messages", "Announce 64, 128 and 192.", 0, 1, 1);
        add("contest.enableMaxStatParticles", c, "Aura particles", "Auras of maxed stats.", 0, 1, 1);
        // Bounds are doubles even for int fields; apply compares the parsed int against them, so
        // 17 and 65 are refused here.
        add("contest.maxStatParticleEveryTicks", c, "Aura interval", "Ticks between aura puffs.", 18, 64, 2);
        add("contest.maxStatParticleChancePerStat", c, "Aura chance", "Chance per maxed stat.", 0, 1, 0.05);
        add("contest.companionMasterParticleChance", c, "Master aura chance", "Chance of the master aura.", 0, 1, 0.05);

        c = "Bracelet";
        add("bracelet.enableFriendshipBracelet", c, "Friendship Bracelet", "The bracelet's effects.", 0, 1, 1);
        add("bracelet.particles", c, "Bracelet hearts", "Idle hearts of the bracelet.", 0, 1, 1);
        add("bracelet.idleHeartEveryTicks", c, "Heart interval", "Ticks between idle hearts.", 40, 1200, 20);
        add("bracelet.friendshipGainMultiplier", c, "Friendship boost", "Gain multiplier when held.", 1, 5, 0.1);
        add("bracelet.contestGainBonus", c, "Contest bonus", "Extra points per contest gain.", 0, 10, 1);
        add("bracelet.activationFriendshipGain", c, "Endure friendship", "Friendship when it saves one.", 0, 50, 1);

        c = "Randolph";
        add("randolph.enableRandolph", c, "Randolph", "The travelling contest judge.", 0, 1, 1);
        add("randolph.spawnCheckTicks", c, "Spawn check", "Ticks between spawn checks.", 600, 72000, 600);
        add("randolph.spawnChancePerCheck", c, "Spawn chance", "Chance per spawn check.", 0, 1, 0.01);
        add("randolph.spawnMinDistance", c, "Nearest spawn", "Fewest blocks from a player.", 4, 64, 1);
        add("randolph.spawnMaxDistance", c, "Farthest spawn", "Most blocks from a player.", 6, 128, 1);
        add("randolph.despawnTicks", c, "Stay time", "Ticks before he leaves.", 1200, 72000, 600);
        add("randolph.interactionRange", c, "Talk range", "Blocks to talk with him.", 1, 16, 0.5);

        c = "Utility";
        add("utility.enableUtilityActions", c, "Partner help", "All partner utilities.", 0, 1, 1);
        add("utility.enableDigOreGifts", c, "Ore gifts", "Extra ore when you mine.", 0, 1, 1);
        add("utility.digOreDuplicateChance", c, "Ore chance", "Chance of an extra ore.", 0, 1, 0.05);
        add("utility.digOreGiftCooldownTicks", c, "Ore cooldown", "Ticks between ore gifts.", 20, 72000, 100);
        add("utility.enableFireCooking", c, "Fire cooking", "Fire types cook raw food.", 0, 1, 1);
        add("utility.fireCookingTicks", c, "Cooking time", "Ticks to cook food.", 20, 1200, 10);
        add("utility.enablePoisonRetaliation", c, "Poison retaliation", "Poison types poison attackers.", 0, 1, 1);
        add("utility.poisonRetaliationChance", c, "Poison chance", "Chance to poison an attacker.", 0, 1, 0.05);
        add("utility.poisonRetaliationDurationTicks", c, "Poison time", "Ticks the poison lasts.", 20, 1200, 20);
        add("utility.enableWaterSplash", c, "Water splash", "Water types put out fire.", 0, 1, 1);
        add("utility.waterSplashChance", c, "Splash chance", "Chance to put out fire.", 0, 1, 0.05);
        add("utility.waterSplashCooldownTicks", c, "Splash cooldown", "Ticks between splashes.", 0, 6000, 20);

        c = "Affection";
        add("affection.enableAffectionEffects", c, "Affection effects", "Cures and heals from love.", 0, 1, 1);
        add("affection.minimumFriendshipPercent", c, "Friendship needed", "Percent friendship needed.", 0, 100, 5);
        add("affection.rollChancePerSecond", c, "Chance a second", "Chance of help each second.", 0, 1, 0.01);
        add("affection.cooldownTicks", c, "Affection cooldown", "Ticks between helps.", 0, 72000, 200);
        add("affection.allowStatusCures", c, "Status cures", "Shake off a status.", 0, 1, 1);
        add("affection.allowLowHpHealing", c, "Low HP healing", "Hold on at low HP.", 0, 1, 1);
        add("affection.lowHpHealFraction", c, "Heal amount", "Share of max HP healed.", 0, 1, 0.05);

        // Visuals is the last group, so its entries end every serialized listing.
        c = "Visuals";
        add("visuals.heartParticles", c, "Heart particles", "Hearts when petting.", 0, 1, 1);
        add("visuals.sparkleParticles", c, "Sparkle particles", "Sparkles on milestones.", 0, 1, 1);
        add("visuals.particleIntensity", c, "Particle amount", "Multiplier on particle counts.", 0, 3, 0.1);
        add("visuals.showMessagesInActionBar", c, "Action bar messages", "Messages above the hotbar.", 0, 1, 1);
    }

    private ConfigMenuSpec() {}

    /**
     * One line per entry, nine tab-separated fields: key, category, label, description, type,
     * value, min, max, step. An entry whose field the config lacks is left out.
     */
    public static String serialize(CompanionConfig config) {
        StringBuilder out = new StringBuilder();
        // Entries are visited in table order, and each one is read fresh from the config passed
        // in.
        for (Entry entry : ENTRIES.values()) {
            try {
                // getField finds only public fields. The section is read from the config, and its
                // field is then looked up on the section object's runtime class.
                Object section = CompanionConfig.class.getField(entry.section()).get(config);
                // A null section, from a config built without load's null checks, throws a
                // NullPointerException here; that is a RuntimeException, so the entry is skipped.
                Field field = section.getClass().getField(entry.field());
                // The field value is appended as text, so a double prints like 4.0 and a bool as
                // true. min, max and step are doubles and print as 0.0, 1.0 and 1.0 even for bool
                // entries. A field of another type still gets a line, with type "other".
                out.append(entry.key()).append('\t').append(entry.category()).append('\t').append(entry.label()).append('\t')
                        .append(entry.description()).append('\t').append(type(field)).append('\t').append(field.get(section)).append('\t')
                        .append(entry.min()).append('\t').append(entry.max()).append('\t').append(entry.step()).append('\n');
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Skipped: the config has no such field.
            }
        }
        // Returns an empty string when no entry resolves.
        return out.toString();
    }

    /**
     * Sets the field on CompanionBonds.CONFIG. Returns false, changing nothing, for an unknown key,
     * a value that does not parse as the field's type, or a number outside [min, max].
     */
    public static boolean apply(String key, String value) {
        // An unknown key gives null here and returns false below.
        Entry entry = key == null ? null : ENTRIES.get(key);
        // Also returns false before the config has been loaded.
        if (entry == null || value == null || CompanionBonds.CONFIG == null) return false;
        try {
            Object section = CompanionConfig.class.getField(entry.section()).get(CompanionBonds.CONFIG);
            Field field = section.getClass().getField(entry.field());
            // Surrounding whitespace is trimmed first, so " 12 " parses as 12.
            String raw = value.trim();
            switch (type(field)) {
                case "bool" -> {
                    // Only true or false, in any letter case, are accepted; Boolean.parseBoolean
                    // on its own would turn any other text into false.
                    if (!raw.equalsIgnoreCase("true") && !raw.equalsIgnoreCase("false")) return false;
                    field.setBoolean(section, Boolean.parseBoolean(raw));
                }
                case "int" -> {
                    // Integer.parseInt refuses decimals and overflowing numbers with
                    // NumberFormatException, which is caught below, so "4.5" for an int field
                    // returns false. With min 1 and max 1200, both 0 and 1201 are refused.
                    int number = Integer.parseInt(raw);
                    if (number < entry.min() || number > entry.max()) return false;
                    field.setInt(section, number);
                }
                // Double.parseDouble also accepts forms such as "1e2". Infinity is greater than
                // any max, so the range check refuses it.
                case "double" -> {
                    double number = Double.parseDouble(raw);
                    // NaN fails both comparisons, so it is refused too.
                    if (!(number >= entry.min() && number <= entry.max())) return false;
                    field.setDouble(section, number);
                }
                default -> {
                    // A field of any other type cannot be set through the menu.
                    return false;
                }
            }
            // Returns true even when the new value equals the old one. Nothing is saved to disk
            // here.
            return true;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Matches the exact primitive type only, so a boxed type such as Integer maps to "other".
     */
    private static String type(Field field) {
        if (field.getType() == boolean.class) return "bool";
        if (field.getType() == int.class) return "int";
        if (field.getType() == double.class) return "double";
        return "other";
    }

    /**
     * Bounds and step are stored as doubles for every entry type.
     */
    private static void add(String key, String category, String label, String description, double min, double max, double step) {
        ENTRIES.put(key, new Entry(key, category, label, description, min, max, step));
    }

    /**
     * section and field are worked out from the key on each call rather than stored.
     */
    private record Entry(String key, String category, String label, String description, double min, double max, double step) {
        /**
         * Splits at the first dot, so "friendship.pettingRange" gives "friendship" and
         * "pettingRange". A key with no dot makes substring throw here, which the callers catch as
         * a RuntimeException.
         */
        String section() { return key.substring(0, key.indexOf('.')); }
        String field() { return key.substring(key.indexOf('.') + 1); }
    }
}
