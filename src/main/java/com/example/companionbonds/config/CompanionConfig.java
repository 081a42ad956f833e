/*
 * Holds the mod's settings as nine public section objects whose public fields Gson maps to and
 * from JSON, so each field's Java name is also its key in the file and in ConfigMenuSpec. load
 * never returns null: a missing file is written out with defaults, an unreadable one is passed
 * over in favour of defaults, and sections left null are replaced. save writes the whole object
 * back, creating parent folders first. Two helpers turn a raw friendship value into a tier and
 * into a percentage.
 */
package com.example.companionbonds.config;

import com.example.companionbonds.CompanionBonds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, kept as pretty-printed JSON. Gson fills the public fields by name; a field
 * missing from the file keeps its default below.
 */
public class CompanionConfig {
    /**
     * Pretty printing keeps the file easy to edit by hand. HTML escaping is off, so characters
     * such as < or ' are written as themselves rather than as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Every section starts non-null, but Gson replaces it with whatever the file holds, which is
     * why load checks each one for null again.
     */
    public Friendship friendship = new Friendship();
    public Gifts gifts = new Gifts();
    public Memories memories = new Memories();
    public Contest contest = new Contest();
    public Bracelet bracelet = new Bracelet();
    public Randolph randolph = new Randolph();
    public Utility utility = new Utility();
    public Affection affection = new Affection();
    public Visuals visuals = new Visuals();

    /**
     * ConfigMenuSpec reads and writes section fields reflectively by their exact names, and Gson
     * keys them the same way. Renaming a field therefore drops its menu entry and makes an older
     * file's value for it be ignored.
     */
    public static class Friendship {
        public boolean enablePetting = true;
        public boolean enableDirectClickPetting = true;
        public boolean enablePettingWheelOption = true;
        public boolean enableWalkingFriendship = true;
        public boolean enableFollowAssist = true;
        public double pettingRange = 4.0;
        public double maxCompanionDistance = 16.0;
        public int petSessionExpiryTicks = 60;
        public int pettingGain = 1;
        public int pettingGainIntervalTicks = 40;
        public int maxPettingGainPerMinecraftDay = 20;
        public int walkingGain = 1;
        public double walkingBlocksPerGain = 100.0;
        public int maxWalkingGainPerMinecraftDay = 30;
        public double minCountedPlayerBlocksPerSecond = 0.5;
        public double maxCountedPlayerBlocksPerSecond = 12.0;
        public double preferredFollowDistance = 3.0;
        public boolean scaleFollowDistanceForLargePokemon = true;
        public double largePokemonFollowDistance = 5.0;
        public double followAssistTeleportDistance = 12.0;
        public double followAssistSpeedMultiplier = 1.0;
        public double shinyLeafBlocksPerRoll = 300.0;
        public double shinyLeafChance = 0.15;
        public int shinyLeavesForCrown = 5;
    }

    public static class Gifts {
        public boolean enableGiftFinding = true;
        public double giftBlocksPerRoll = 200.0;
        public double giftChancePerRoll = 0.35;
        public int giftCooldownTicks = 2400;
        public int giftFriendshipGain = 2;
    }

    public static class Memories {
        public double longJourneyBlocks = 5000.0;
        public int closeCallCooldownTicks = 6000;
        public double returnHomeDistanceBlocks = 1000.0;
        public int ambientMessageEveryTicks = 1200;
        public double ambientMessageChance = 0.25;
        public boolean showMemoryParticles = true;
        public int maxMemories = 20;
    }

    public static class Contest {
        public boolean enableContestStats = true;
        public int cuteHeadpatGain = 1;
        public double toughWalkingBlocksPerPoint = 100.0;
        public boolean showContestMilestoneMessages = true;
        public boolean enableMaxStatParticles = true;
        public int maxStatParticleEveryTicks = 32;
        public double maxStatParticleChancePerStat = 0.6;
        public double companionMasterParticleChance = 0.8;
    }

    public static class Bracelet {
        public boolean enableFriendshipBracelet = true;
        public boolean particles = true;
        public int idleHeartEveryTicks = 80;
        public double friendshipGainMultiplier = 1.5;
        public int contestGainBonus = 1;
        public int activationFriendshipGain = 5;
    }

    public static class Randolph {
        public boolean enableRandolph = true;
        public int spawnCheckTicks = 6000;
        public double spawnChancePerCheck = 0.1;
        public double spawnMinDistance = 8.0;
        public double spawnMaxDistance = 16.0;
        public int despawnTicks = 6000;
        public double interactionRange = 6.0;
    }

    public static class Utility {
        public boolean enableUtilityActions = true;
        public boolean enableDigOreGifts = true;
        public double digOreDuplicateChance = 0.25;
        public int digOreGiftCooldownTicks = 1200;
        public boolean enableFireCooking = true;
        public int fireCookingTicks = 100;
        public boolean enablePoisonRetaliation = true;
        public double poisonRetaliationChance = 0.5;
        public int poisonRetaliationDurationTicks = 100;
        public boolean enableWaterSplash = true;
        public double waterSplashChance = 0.75;
        public int waterSplashCooldownTicks = 200;
    }

    public static class Affection {
        public boolean enableAffectionEffects = true;
        public int minimumFriendshipPercent = 70;
        public double rollChancePerSecond = 0.02;
        public int cooldownTicks = 6000;
        public boolean allowStatusCures = true;
        public boolean allowLowHpHealing = true;
        public double lowHpHealFraction = 0.25;
    }

    public static class Visuals {
        public boolean heartParticles = true;
        public boolean sparkleParticles = true;
        public double particleIntensity = 1.0;
        public boolean showMessagesInActionBar = true;
    }

    /**
     * A missing file is created with the defaults; a file that cannot be read or parsed yields the
     * defaults and is left as it is, so a typo never wipes the user's settings.
     */
    public static CompanionConfig load(Path path) {
        // On first run the defaults are saved so the user has a file to edit. A failed write is
        // only logged, and the defaults are still returned.
        if (!Files.exists(path)) {
            CompanionConfig defaults = new CompanionConfig();
            try {
                defaults.save(path);
            } catch (IOException ex) {
                CompanionBonds.LOGGER.error("Failed to write the default config file", ex);
            }
            return defaults;
        }
        // try-with-resources closes the reader even when parsing throws.
        try (Reader reader = Files.newBufferedReader(path)) {
            CompanionConfig config = GSON.fromJson(reader, CompanionConfig.class);
            // Gson returns null for an empty file, which is treated the same as a missing one and
            // gives defaults.
            if (config == null) return new CompanionConfig();
            // A section written as null in the file falls back to its defaults.
            if (config.friendship == null) config.friendship = new Friendship();
            if (config.gifts == null) config.gifts = new Gifts();
            if (config.memories == null) config.memories = new Memories();
            if (config.contest == null) config.contest = new Contest();
            if (config.bracelet == null) config.bracelet = new Bracelet();
            if (config.randolph == null) config.randolph = new Randolph();
            if (config.utility == null) config.utility = new Utility();
            if (config.affection == null) config.affection = new Affection();
            if (config.visuals == null) config.visuals = new Visuals();
            return config;
        } catch (Exception ex) {
            // Any Exception, such as a JSON syntax error or a value of the wrong type, ends here,
            // and the file is left unchanged on disk.
            CompanionBonds.LOGGER.error("Failed to read the config file, using defaults", ex);
            return new CompanionConfig();
        }
    }

    public void save(Path path) throws IOException {
        // A bare file name has no parent, so no folder is created for it.
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        // newBufferedWriter with no options truncates an existing file before the JSON is written.
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(this, writer);
        }
    }

    /**
     * Friendship tiers: 0 below 50, 1 below 100, 2 below 150, 3 below 220, 4 from 220 up.
     */
    public int tierForFriendship(int friendship) {
        // For example, 149 gives tier 2, 150 gives tier 3, and any negative value gives tier 0.
        if (friendship < 50) return 0;
        if (friendship < 100) return 1;
        if (friendship < 150) return 2;
        if (friendship < 220) return 3;
        return 4;
    }

    /**
     * Friendship 0..255 as a rounded percentage 0..100.
     */
    public int friendshipPercent(int friendship) {
        // Out-of-range input is clamped first, so 300 counts as 255. Examples: 128 gives 50.2,
        // rounded to 50; 255 gives 100; 1 gives 0.39, rounded to 0.
        int clamped = Math.max(0, Math.min(255, friendship));
        return Math.round(clamped * 100.0F / 255.0F);
    }
}
