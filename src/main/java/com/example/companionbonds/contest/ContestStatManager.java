/*
 * Keeps five contest values per Pokémon in its bond state, looked up by the Pokémon's UUID from
 * CompanionBonds.DATA, and clamps each to 0..255. Normal gains go through tryAdd, which applies
 * the bracelet boost and passes the result to addInternal. addInternal writes the value, syncs
 * progress ribbons, may announce a 64/128/192 milestone, and calls recordMaxMilestones when a stat
 * reaches 255. The first stat to reach 255 fixes the permanent mark and title, and having all five
 * at 255 grants the master ribbon. Text helpers at the end render values, bars and title lines for
 * display.
 */
package com.example.companionbonds.contest;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.system.AdvancementHelper;
import com.example.companionbonds.system.CompanionMessages;
import com.example.companionbonds.system.FriendshipBraceletLogic;
import com.example.companionbonds.util.Particles;
import com.example.companionbonds.util.PokemonUtil;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class ContestStatManager {
    /**
     * Maps each stat to its ribbon mark name and title suffix. It is filled once in the static
     * block and read by the award and announcement paths.
     */
    private static final Map<ContestStat, ContestTitle> SINGLE_TITLES = new EnumMap<>(ContestStat.class);
    /**
     * Progress thresholds below the 255 cap. crossedMilestone checks them in ascending order.
     */
    public static final int MILESTONE_FIRST = 64;
    public static final int MILESTONE_SECOND = 128;
    public static final int MILESTONE_THIRD = 192;

    static {
        SINGLE_TITLES.put(ContestStat.COOL, new ContestTitle("Cool Contest Ribbon", "the Fearless"));
        SINGLE_TITLES.put(ContestStat.BEAUTY, new ContestTitle("Beauty Contest Ribbon", "the Radiant"));
        SINGLE_TITLES.put(ContestStat.CUTE, new ContestTitle("Cute Contest Ribbon", "the Beloved"));
        SINGLE_TITLES.put(ContestStat.SMART, new ContestTitle("Smart Contest Ribbon", "the Wise"));
        SINGLE_TITLES.put(ContestStat.TOUGH, new ContestTitle("Tough Contest Ribbon", "the Resolute"));
    }

    private ContestStatManager() {}

    public static ContestTitle titleForStat(ContestStat stat) { return SINGLE_TITLES.get(stat); }

    /**
     * A null state or stat reads as 0, so isMaxed, total and the text helpers treat missing data
     * as an empty stat. The switch expression has no default, which means the enum has exactly
     * these five constants.
     */
    public static int get(PokemonBondState state, ContestStat stat) {
        if (state == null || stat == null) return 0;
        return switch (stat) {
            case COOL -> state.contestCool;
            case BEAUTY -> state.contestBeauty;
            case CUTE -> state.contestCute;
            case SMART -> state.contestSmart;
            case TOUGH -> state.contestTough;
        };
    }

    /**
     * Clamps before storing, so callers can pass raw sums. For example, 250 + 10 stores 255, and 3
     * - 10 stores 0.
     */
    public static void setRaw(PokemonBondState state, ContestStat stat, int value) {
        if (state == null || stat == null) return;
        int v = clamp(value);
        switch (stat) {
            case COOL -> state.contestCool = v;
            case BEAUTY -> state.contestBeauty = v;
            case CUTE -> state.contestCute = v;
            case SMART -> state.contestSmart = v;
            case TOUGH -> state.contestTough = v;
        }
    }

    /**
     * Returns the gain actually applied, which can be smaller than the boosted amount because of
     * the cap. It returns 0 when the amount is not positive, the data is not loaded, or contest
     * stats are disabled in the config.
     */
    public static int tryAdd(Pokemon pokemon, ContestStat stat, int amount, ContestGainReason reason) {
        if (pokemon == null || stat == null || amount <= 0 || CompanionBonds.DATA == null) return 0;
        if (!CompanionBonds.CONFIG.contest.enableContestStats) return 0;
        int boosted = FriendshipBraceletLogic.boostContestGain(pokemon, amount);
        return addInternal(pokemon, stat, boosted, reason, true);
    }

    // Admin mutations skip the bracelet bonus and milestone messages.
    public static int adminSet(Pokemon pokemon, ContestStat stat, int value) {
        if (pokemon == null || stat == null || CompanionBonds.DATA == null) return 0;
        PokemonBondState s = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        // The before value lets recordMaxMilestones fire only when this call lifts the stat from
        // below 255 to 255. Setting 255 on a stat that is already 255 awards nothing again.
        int before = get(s, stat);
        setRaw(s, stat, value);
        int after = get(s, stat);
        recordMaxMilestones(pokemon, s, stat, before, after);
        // Native ribbons are synced after every set, including one that lowers the value.
        ContestRibbonBridge.syncNativeRibbons(pokemon, s);
        return after;
    }

    public static int adminAdd(Pokemon pokemon, ContestStat stat, int amount) {
        if (pokemon == null || stat == null || CompanionBonds.DATA == null) return 0;
        PokemonBondState s = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        int before = get(s, stat);
        // A negative amount lowers the stat, and the clamp keeps the result at 0 or above.
        setRaw(s, stat, before + amount);
        int after = get(s, stat);
        if (after > before) recordMaxMilestones(pokemon, s, stat, before, after);
        ContestRibbonBridge.syncNativeRibbons(pokemon, s);
        return after;
    }

    /**
     * Only the value is zeroed. Earned ribbons, the first-maxed stat, the permanent title and the
     * master flag stay as they are.
     */
    public static void adminClear(Pokemon pokemon, ContestStat stat) {
        if (pokemon == null || stat == null || CompanionBonds.DATA == null) return;
        setRaw(CompanionBonds.DATA.pokemon(pokemon.getUuid()), stat, 0);
    }

    public static void adminClearAll(Pokemon pokemon) {
        if (pokemon == null || CompanionBonds.DATA == null) return;
        PokemonBondState s = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        // Native ribbons are cleared first, then every contest field in the state is reset, with
        // the effect choice going back to "auto". Because companionMasterRibbon is reset, the
        // master announcement can happen again later.
        ContestRibbonBridge.clearNativeRibbons(pokemon, s);
        for (ContestStat stat : ContestStat.values()) setRaw(s, stat, 0);
        s.contestFirstMaxed = null;
        s.contestPermanentMark = null;
        s.contestPermanentTitle = null;
        s.activeContestRibbonId = null;
        s.battleBraceletStat = null;
        s.lastActivatedBraceletStat = null;
        s.companionMasterRibbon = false;
        s.selectedContestEffect = "auto";
        if (s.contestEarnedRibbons != null) s.contestEarnedRibbons.clear();
    }

    /**
     * Re-awards ribbons from the current values with no messages or advancements. If no
     * first-maxed stat is recorded, the first maxed stat in enum order becomes the permanent
     * title, rather than the first one reached. The master ribbon is awarded again whenever all
     * five stats are maxed, even if it was already set.
     */
    public static void refreshRibbons(Pokemon pokemon) {
        if (pokemon == null || CompanionBonds.DATA == null) return;
        PokemonBondState s = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        for (ContestStat stat : ContestStat.values()) {
            if (isMaxed(s, stat)) {
                ContestTitle title = SINGLE_TITLES.get(stat);
                ContestRibbonBridge.awardStatRibbon(pokemon, s, stat, title);
                if (s.contestFirstMaxed == null || s.contestFirstMaxed.isBlank()) {
                    s.contestFirstMaxed = stat.id;
                    if (title != null) {
                        s.contestPermanentMark = title.markName();
                        s.contestPermanentTitle = title.titleSuffix();
                    }
                }
            }
        }
        if (allMaxed(s)) {
            s.companionMasterRibbon = true;
            ContestRibbonBridge.awardMasterRibbon(pokemon, s);
        }
        ContestRibbonBridge.repairUnsafeNativeMarks(pokemon);
    }

    private static int addInternal(Pokemon pokemon, ContestStat stat, int amount, ContestGainReason reason,
                                   boolean announceMilestones) {
        PokemonBondState s = CompanionBonds.DATA.pokemon(pokemon.getUuid());
        int before = get(s, stat);
        // A stat already at the cap gains nothing, and the method returns 0 before any write or
        // ribbon sync.
        if (before >= 255 && amount > 0) return 0;
        setRaw(s, stat, before + amount);
        int after = get(s, stat);
        // Example: before 250 with amount 10 clamps to 255, so changed is 5. That 5 is the value
        // returned to tryAdd's caller.
        int changed = after - before;
        if (changed > 0) {
            // Progress ribbons and milestone checks run only when the value actually rose.
            ContestRibbonBridge.syncProgressRibbons(pokemon, s);
            if (announceMilestones && CompanionBonds.CONFIG.contest.showContestMilestoneMessages) {
                announceProgressMilestone(pokemon, stat, before, after);
            }
            recordMaxMilestones(pokemon, s, stat, before, after);
        }
        return Math.max(0, changed);
    }

    public static boolean isMaxed(PokemonBondState s, ContestStat stat) { return get(s, stat) >= 255; }

    public static boolean allMaxed(PokemonBondState s) {
        for (ContestStat stat : ContestStat.values()) if (!isMaxed(s, stat)) return false;
        return true;
    }

    public static int maxedCount(PokemonBondState s) {
        int count = 0;
        for (ContestStat stat : ContestStat.values()) if (isMaxed(s, stat)) count++;
        return count;
    }

    public static int total(PokemonBondState s) {
        int total = 0;
        for (ContestStat stat : ContestStat.values()) total += get(s, stat);
        return total;
    }

    /**
     * The strict less-than means ties go to the earliest stat in enum order, so all-zero stats
     * return COOL. Every value is at most 255, so the first stat always replaces the initial
     * sentinel.
     */
    public static ContestStat lowestStat(PokemonBondState s) {
        ContestStat best = ContestStat.COOL;
        int lowest = Integer.MAX_VALUE;
        for (ContestStat stat : ContestStat.values()) {
            int value = get(s, stat);
            if (value < lowest) { lowest = value; best = stat; }
        }
        return best;
    }

    /**
     * The accumulator carries the leftover distance between calls. For example, with 100 blocks
     * per point and 250 accumulated, two Tough points are attempted and 50 is kept. Distance is
     * still consumed once Tough is at 255, even though tryAdd then adds nothing.
     */
    public static void addWalkingProgress(Pokemon pokemon, PokemonBondState state, double moved) {
        if (pokemon == null || state == null || moved <= 0.0D) return;
        state.contestToughWalkAccumulator += moved;
        // Each point goes through tryAdd separately, so the enable check and bracelet boost apply
        // to every point.
        while (state.contestToughWalkAccumulator >= CompanionBonds.CONFIG.contest.toughWalkingBlocksPerPoint) {
            state.contestToughWalkAccumulator -= CompanionBonds.CONFIG.contest.toughWalkingBlocksPerPoint;
            tryAdd(pokemon, ContestStat.TOUGH, 1, ContestGainReason.LONG_DISTANCE_TRAVEL);
        }
    }

    private static void announceProgressMilestone(Pokemon pokemon, ContestStat stat, int before, int after) {
        // Only one milestone is reported per gain. A jump from 60 to 130 reports 64, and 128 is
        // never announced for that stat.
        int crossed = crossedMilestone(before, after);
        if (crossed <= 0 || pokemon.getOwnerPlayer() == null) return;
        class_3222 player = pokemon.getOwnerPlayer();
        if (CompanionMessages.shouldShow(pokemon)) {
            player.method_7353(class_2561.method_43469("message.companion_bonds.contest_progress",
                    PokemonUtil.displayName(pokemon), stat.displayName, crossed).method_27695(stat.color, class_124.field_1056), true);
        }
    }

    private static int crossedMilestone(int before, int after) {
        if (before < MILESTONE_FIRST && after >= MILESTONE_FIRST) return MILESTONE_FIRST;
        if (before < MILESTONE_SECOND && after >= MILESTONE_SECOND) return MILESTONE_SECOND;
        if (before < MILESTONE_THIRD && after >= MILESTONE_THIRD) return MILESTONE_THIRD;
        return 0;
    }

    /**
     * Acts only on the transition from below 255 to 255 or more. Later writes at the cap return
     * here at once.
     */
    private static void recordMaxMilestones(Pokemon pokemon, PokemonBondState s, ContestStat stat, int before, int after) {
        if (s == null || before >= 255 || after < 255) return;
        ContestTitle title = SINGLE_TITLES.get(stat);
        ContestRibbonBridge.awardStatRibbon(pokemon, s, stat, title);
        // A blank id counts as unset, so the first stat to max in play order fixes the permanent
        // mark and title for good, until adminClearAll resets them.
        if (s.contestFirstMaxed == null || s.contestFirstMaxed.isBlank()) {
            s.contestFirstMaxed = stat.id;
            if (title != null) {
                s.contestPermanentMark = title.markName();
                s.contestPermanentTitle = title.titleSuffix();
            }
            grantOwnerAdvancement(pokemon, "contest_first_max");
        }
        // Rebuild progress ribbons once the stat reaches its cap.
        ContestRibbonBridge.syncProgressRibbons(pokemon, s);
        if (title != null) announceTitle(pokemon, title, stat);
        // The flag makes the master ribbon, the broadcast and the companion_master advancement
        // happen once per Pokémon.
        if (!s.companionMasterRibbon && allMaxed(s)) {
            s.companionMasterRibbon = true;
            ContestRibbonBridge.awardMasterRibbon(pokemon, s);
            LivingAnnouncer.companionMaster(pokemon);
            grantOwnerAdvancement(pokemon, "companion_master");
        }
    }

    private static void grantOwnerAdvancement(Pokemon pokemon, String id) {
        if (pokemon != null && pokemon.getOwnerPlayer() instanceof class_3222 player) {
            AdvancementHelper.grant(player, id);
        }
    }

    private static int clamp(int value) { return Math.max(0, Math.min(255, value)); }

    /**
     * The full Cobblemon display name wins whenever it differs from the plain name. In that case
     * neither the permanent title suffix nor the owner fallback is shown. Any Throwable from the
     * lookup falls through to those plain-name forms.
     */
    public static String titleLine(Pokemon pokemon, PokemonBondState state, String ownerName) {
        String name = PokemonUtil.displayName(pokemon);
        // Prefer Cobblemon's full display name when it differs from the plain name.
        if (pokemon != null) {
            try {
                String full = pokemon.getDisplayName(true).getString();
                if (full != null && !full.isBlank() && !full.equals(name)) return full;
            } catch (Throwable ignored) {
                // Fall back to the plain name below.
            }
        }
        if (state != null && state.contestPermanentTitle != null && !state.contestPermanentTitle.isBlank()) {
            return name + " " + state.contestPermanentTitle;
        }
        return name + " — " + ownerName + "'s Partner";
    }

    public static ContestTitle titleForState(PokemonBondState state) {
        // Both permanent fields must be non-null, but blank strings are accepted as they are.
        if (state == null || state.contestPermanentMark == null || state.contestPermanentTitle == null) return null;
        return new ContestTitle(state.contestPermanentMark, state.contestPermanentTitle);
    }

    public static String valueText(PokemonBondState state, ContestStat stat) {
        int value = get(state, stat);
        // A maxed stat shows a star instead of 255.
        return value >= 255 ? "★" : Integer.toString(value);
    }

    public static String numericValueText(PokemonBondState state, ContestStat stat) {
        return get(state, stat) + "/255";
    }

    public static String progressBar(PokemonBondState state, ContestStat stat, int width) {
        int value = get(state, stat);
        // Rounds to the nearest cell. With width 10, a value of 128 gives 5.02, which rounds to 5
        // filled cells, and 255 fills all 10.
        int filled = Math.round(value / 255.0F * width);
        StringBuilder bar = new StringBuilder(width + 2);
        bar.append("[");
        for (int i = 0; i < width; i++) bar.append(i < filled ? "■" : "□");
        bar.append("]");
        return bar.toString();
    }

    public static class_2561 fullStatLine(PokemonBondState state, ContestStat stat) {
        return class_2561.method_43470(stat.symbol + " " + stat.displayName + ": " + valueText(state, stat) + " " + progressBar(state, stat, 10))
                .method_27692(stat.color);
    }

    /**
     * The ribbon message goes to the owner only when the owner is a server player and companion
     * messages are shown for this Pokémon.
     */
    private static void announceTitle(Pokemon pokemon, ContestTitle title, ContestStat stat) {
        if (pokemon == null || title == null) return;
        if (pokemon.getOwnerPlayer() instanceof class_3222 player && CompanionMessages.shouldShow(pokemon)) {
            player.method_7353(class_2561.method_43469("message.companion_bonds.contest_ribbon",
                    PokemonUtil.displayName(pokemon), title.markName()).method_27695(stat.color, class_124.field_1056), true);
        }
    }

    /**
     * Sends the master message only under the same owner and message conditions. The sparkles play
     * whenever the entity is loaded, even when messages are hidden.
     */
    private static final class LivingAnnouncer {
        private static void companionMaster(Pokemon pokemon) {
            if (pokemon != null && pokemon.getOwnerPlayer() instanceof class_3222 owner && CompanionMessages.shouldShow(pokemon)) {
                owner.method_7353(class_2561.method_43469("message.companion_bonds.companion_master",
                        PokemonUtil.displayName(pokemon)).method_27695(class_124.field_1065, class_124.field_1056), true);
            }
            PokemonEntity entity = pokemon == null ? null : pokemon.getEntity();
            if (entity != null) Particles.sparkles(entity, 18);
        }
    }
}
