package com.example.companionbonds.contest;

import com.cobblemon.mod.common.api.mark.Mark;
import com.cobblemon.mod.common.api.mark.Marks;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2960;

/**
 * Keeps a Pokémon's contest ribbons in step between its bond state and Cobblemon's own marks. A
 * ribbon id is the id of its mark (the file data/companion_bonds/marks/PATH.json). A stat ribbon's
 * path is the stat id, so its id ends in ":" + stat id, which ContestEffect.auto relies on.
 * Earned ribbons are never taken back here; only adminClearAll clears them.
 */
public final class ContestRibbonBridge {
    /**
     * The path must match both the RIBBONS entry below and the mark file's name.
     */
    private static final String MASTER_RIBBON = CompanionBonds.MOD_ID + ":companion_master";
    /**
     * Every ribbon id the mod knows, with its mark identifier built once, so the frequent syncs
     * never parse ids. An id a hand-edited file added that is not here is ignored.
     */
    private static final Map<String, class_2960> RIBBONS = new LinkedHashMap<>();

    static {
        for (ContestStat stat : ContestStat.values()) RIBBONS.put(ribbonId(stat), CompanionBonds.id(stat.id));
        RIBBONS.put(MASTER_RIBBON, CompanionBonds.id("companion_master"));
    }

    private ContestRibbonBridge() {}

    /**
     * The title argument is not stored: the ribbon's mark carries its own name and title.
     */
    public static void awardStatRibbon(Pokemon pokemon, PokemonBondState state, ContestStat stat, ContestTitle title) {
        // A null state or stat awards nothing.
        if (state == null || stat == null) return;
        String id = ribbonId(stat);
        // The first ribbon earned becomes the shown one; later ones leave the shown ribbon alone.
        boolean show = !isEarned(state, state.activeContestRibbonId);
        earn(state, id);
        if (show) state.activeContestRibbonId = id;
        syncNativeRibbons(pokemon, state, show);
    }

    public static void awardMasterRibbon(Pokemon pokemon, PokemonBondState state) {
        if (state == null) return;
        earn(state, MASTER_RIBBON);
        // The master ribbon outranks the stat ribbons, so it becomes the shown one.
        state.activeContestRibbonId = MASTER_RIBBON;
        syncNativeRibbons(pokemon, state, true);
    }

    /**
     * Cheap and idempotent: the server calls it every 20 ticks for each party Pokémon that is out,
     * and after every gain. It only fills in what follows from the earned ribbons.
     */
    public static void syncProgressRibbons(Pokemon pokemon, PokemonBondState state) {
        // A null list is left alone; repairDefaults fills it in.
        if (pokemon == null || state == null || state.contestEarnedRibbons == null) return;
        // The flag alone restores the master ribbon to the earned list.
        if (state.companionMasterRibbon && !isEarned(state, MASTER_RIBBON)) earn(state, MASTER_RIBBON);
        // The memory ribbon remembers that ribbons were once earned, so it survives adminClearAll.
        if (!state.contestEarnedRibbons.isEmpty()) state.contestMemoryRibbon = true;
        // A cleared or missing active ribbon falls back to the default, which may be null.
        if (!isEarned(state, state.activeContestRibbonId)) state.activeContestRibbonId = defaultRibbon(state);
        // False, so a title the player chose in Cobblemon's screens is kept, not overwritten.
        syncNativeRibbons(pokemon, state, false);
    }

    public static void syncNativeRibbons(Pokemon pokemon, PokemonBondState state) {
        syncNativeRibbons(pokemon, state, false);
    }

    /**
     * Removes every mark of ours from the Pokémon, earned or stale, and the title if it is ours.
     */
    public static void clearNativeRibbons(Pokemon pokemon, PokemonBondState state) {
        if (pokemon == null) return;
        takeMarks(pokemon, ContestRibbonBridge::isOurs);
        Mark active = pokemon.getActiveMark();
        if (active != null && isOurs(active)) pokemon.setActiveMark(null);
    }

    /**
     * Drops a mark of ours that Cobblemon can no longer resolve (its file was renamed or removed),
     * so the title and summary never show a broken mark. Marks of others are left alone.
     */
    public static void repairUnsafeNativeMarks(Pokemon pokemon) {
        if (pokemon == null) return;
        takeMarks(pokemon, mark -> isOurs(mark) && Marks.getByIdentifier(mark.getIdentifier()) == null);
        Mark active = pokemon.getActiveMark();
        if (active != null && isOurs(active) && Marks.getByIdentifier(active.getIdentifier()) == null) {
            pokemon.setActiveMark(null);
        }
    }

    /**
     * Adds the earned ribbons' marks the Pokémon lacks, then settles the title (the active mark).
     * A mark of someone else chosen as the title stays. With showStateRibbon false, a ribbon of
     * ours the player picked in Cobblemon's screens becomes the state's shown ribbon; otherwise the
     * state's shown ribbon is put on the Pokémon.
     */
    private static void syncNativeRibbons(Pokemon pokemon, PokemonBondState state, boolean showStateRibbon) {
        if (pokemon == null || state == null || state.contestEarnedRibbons == null) return;
        Set<Mark> marks = pokemon.getMarks();
        for (String id : state.contestEarnedRibbons) {
            Mark mark = resolve(id);
            // Passing true adds the mark. holds compares identifiers, so a ribbon the Pokémon
            // already has is not added twice.
            if (mark != null && !holds(marks, mark)) pokemon.exchangeMark(mark, true);
        }
        Mark active = pokemon.getActiveMark();
        // A title from another source is never replaced.
        if (active != null && !isOurs(active)) return;
        if (!showStateRibbon && active != null && isEarned(state, active.getIdentifier().toString())) {
            state.activeContestRibbonId = active.getIdentifier().toString();
            return;
        }
        Mark wanted = resolve(state.activeContestRibbonId);
        // Clears the title when nothing is wanted, or sets the wanted one when it differs. When
        // they already match, setActiveMark is not called.
        if (wanted == null ? active != null : active == null || !wanted.getIdentifier().equals(active.getIdentifier())) {
            pokemon.setActiveMark(wanted);
        }
    }

    /**
     * The ribbon shown when none is chosen: the master ribbon, else the first maxed stat's ribbon,
     * else the first earned one; null when nothing is earned.
     */
    private static String defaultRibbon(PokemonBondState state) {
        if (isEarned(state, MASTER_RIBBON)) return MASTER_RIBBON;
        ContestStat first = ContestStat.fromString(state.contestFirstMaxed);
        if (first != null && isEarned(state, ribbonId(first))) return ribbonId(first);
        // Ids missing from RIBBONS are skipped, since resolve cannot turn them into marks.
        for (String id : state.contestEarnedRibbons) if (RIBBONS.containsKey(id)) return id;
        return null;
    }

    private static String ribbonId(ContestStat stat) {
        return CompanionBonds.MOD_ID + ":" + stat.id;
    }

    private static void earn(PokemonBondState state, String id) {
        if (!state.contestEarnedRibbons.contains(id)) state.contestEarnedRibbons.add(id);
        // Set on every earn, even when the ribbon was already earned.
        state.contestMemoryRibbon = true;
    }

    private static boolean isEarned(PokemonBondState state, String id) {
        return id != null && state.contestEarnedRibbons != null && state.contestEarnedRibbons.contains(id);
    }

    private static Mark resolve(String id) {
        class_2960 identifier = id == null ? null : RIBBONS.get(id);
        return identifier == null ? null : Marks.getByIdentifier(identifier);
    }

    /** Takes the matching marks through Cobblemon, which also clears a taken mark as the title. */
    private static void takeMarks(Pokemon pokemon, Predicate<Mark> which) {
        // Iterates over a copy, since exchangeMark with false removes marks from the set being
        // walked.
        for (Mark mark : List.copyOf(pokemon.getMarks())) if (which.test(mark)) pokemon.exchangeMark(mark, false);
    }

    private static boolean holds(Set<Mark> marks, Mark mark) {
        // Compared by identifier, not by Mark equality.
        for (Mark held : marks) if (held.getIdentifier().equals(mark.getIdentifier())) return true;
        return false;
    }

    private static boolean isOurs(Mark mark) {
        // A mark is ours when its identifier's namespace is MOD_ID.
        return mark.getIdentifier() != null && CompanionBonds.MOD_ID.equals(mark.getIdentifier().method_12836());
    }
}
