package com.example.companionbonds.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Everything the mod keeps about one Pokémon. Gson stores the public fields by name, so renaming a
 * field orphans data already saved.
 */
public class PokemonBondState {
    public UUID pokemonUuid;
    public UUID ownerUuid;
    public String lastKnownName;

    // Daily friendship caps, reset when the Minecraft day index changes.
    public long lastDay = -1;
    public int walkingGainToday;
    public int pettingGainToday;

    public double walkingAccumulator;
    public double lifetimeDistance;
    public double distanceSinceHomeMemory;
    public double giftDistanceAccumulator;
    public int lowHpSeenTicks;
    public boolean journeyAwarded;
    public long lastCloseCallTick = -1_000_000L;
    public long lastAmbientMessageTick;
    public int headpatsGiven;
    public boolean firstPetAwarded;
    public int highestTierReached;

    public int contestCool;
    public int contestBeauty;
    public int contestCute;
    public int contestSmart;
    public int contestTough;
    public double contestToughWalkAccumulator;
    public String contestFirstMaxed;
    public String contestPermanentMark;
    public String contestPermanentTitle;
    public String activeContestRibbonId;
    public String battleBraceletStat;
    public String lastActivatedBraceletStat;
    public boolean companionMasterRibbon;
    public boolean contestMemoryRibbon;
    /**
     * "auto" is the default; repairDefaults restores it when the value is null or blank.
     */
    public String selectedContestEffect = "auto";
    /**
     * Order matters: defaultRibbon falls back to the first entry. earn adds each id at most once.
     */
    public List<String> contestEarnedRibbons = new ArrayList<>();
    public boolean companionMessagesMuted;

    // Gifts: the item id of the gift waiting to be taken, or null.
    public String pendingGift;
    public long lastGiftTick;

    public double shinyLeafDistance;
    public int shinyLeaves;
    public boolean shinyCrown;

    public List<String> memories = new ArrayList<>();

    public PokemonBondState(UUID pokemonUuid) {
        this.pokemonUuid = pokemonUuid;
    }

    /**
     * Any other day resets the caps, including an earlier one.
     */
    public void resetDailyIfNeeded(long day) {
        if (day == lastDay) return;
        lastDay = day;
        walkingGainToday = 0;
        pettingGainToday = 0;
    }

    /**
     * Fills what an older or hand-edited file left null, and brings numbers back into range.
     */
    public void repairDefaults(UUID uuid) {
        // The uuid argument fills the field only when it is missing; an id that is already stored
        // is kept.
        if (pokemonUuid == null) pokemonUuid = uuid;
        if (selectedContestEffect == null || selectedContestEffect.isBlank()) selectedContestEffect = "auto";
        if (contestEarnedRibbons == null) contestEarnedRibbons = new ArrayList<>();
        if (memories == null) memories = new ArrayList<>();
        // Clamped to 0 to 255, so 300 becomes 255 and -5 becomes 0.
        contestCool = clampStat(contestCool);
        contestBeauty = clampStat(contestBeauty);
        contestCute = clampStat(contestCute);
        contestSmart = clampStat(contestSmart);
        contestTough = clampStat(contestTough);
        walkingGainToday = Math.max(0, walkingGainToday);
        pettingGainToday = Math.max(0, pettingGainToday);
        walkingAccumulator = nonNegative(walkingAccumulator);
        lifetimeDistance = nonNegative(lifetimeDistance);
        distanceSinceHomeMemory = nonNegative(distanceSinceHomeMemory);
        giftDistanceAccumulator = nonNegative(giftDistanceAccumulator);
        contestToughWalkAccumulator = nonNegative(contestToughWalkAccumulator);
        shinyLeafDistance = nonNegative(shinyLeafDistance);
        shinyLeaves = Math.max(0, shinyLeaves);
    }

    private static int clampStat(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private static double nonNegative(double value) {
        // NaN fails the comparison and is reset as well.
        return value >= 0 ? value : 0;
    }
}
