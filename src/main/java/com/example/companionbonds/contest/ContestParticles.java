/*
 * Shows the selected contest aura around a Pokémon entity on a class_3218 level; any other level
 * returns early. It comes as a throttled periodic puff from tickMaxStatParticles, a stronger burst
 * from burstOnSendOut, or a fixed CUTE puff from tickBraceletParticle. All three go through
 * sendAura, which derives position and spread from the entity's size plus per-effect height and
 * spread tables. It then issues a primary call and an optional accent call.
 */
package com.example.companionbonds.contest;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.data.PokemonBondState;

import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;

public final class ContestParticles {
    private ContestParticles() {}

    /** The aura interval, clamped to 18..64 ticks whatever the config says. */
    private static int auraInterval() {
        return Math.max(18, Math.min(64, CompanionBonds.CONFIG.contest.maxStatParticleEveryTicks));
    }

    /**
     * Fires only on ticks where field_6012 plus the phase is a multiple of the interval. floorMod
     * keeps the phase within 0..every-1 even for negative hash codes. For example, every = 40 and
     * phase = 15 fire at counter 25, 65, 105 and so on, and a random chance is applied after that.
     */
    public static void tickMaxStatParticles(PokemonEntity mon, PokemonBondState state) {
        if (mon == null || state == null || !CompanionBonds.CONFIG.contest.enableMaxStatParticles) return;
        if (!(mon.method_37908() instanceof class_3218 level)) return;

        int every = auraInterval();
        // Per-Pokémon offset so auras of different companions don't fire on the same tick
        int phase = Math.floorMod(mon.getPokemon().getUuid().hashCode(), every);
        if (((mon.field_6012 + phase) % every) != 0) return;

        ContestEffect effect = ContestEffect.selected(state);
        // NONE here means the Pokémon has no aura chosen or unlocked, so nothing is shown.
        if (effect == ContestEffect.NONE || effect == ContestEffect.AUTO) return;

        double chance = effectChance(effect);
        // A roll larger than the chance skips this scheduled tick. The next chance comes one full
        // interval later.
        if (mon.method_59922().method_43058() > chance) return;
        sendAura(level, mon, effect, false);
    }

    /**
     * Unlike the periodic tick, no interval or chance gate applies. Burst mode doubles the primary
     * count and always adds one accent.
     */
    public static void burstOnSendOut(PokemonEntity mon, PokemonBondState state) {
        if (mon == null || state == null || !CompanionBonds.CONFIG.contest.enableMaxStatParticles) return;
        if (!(mon.method_37908() instanceof class_3218 level)) return;
        ContestEffect effect = ContestEffect.selected(state);
        if (effect == ContestEffect.NONE || effect == ContestEffect.AUTO) return;
        sendAura(level, mon, effect, true);
    }

    /**
     * Skips both the config toggle and the bond state, and always uses CUTE in non-burst mode. Its
     * accent therefore still follows the 56-tick window.
     */
    public static void tickBraceletParticle(PokemonEntity mon) {
        if (mon == null || !(mon.method_37908() instanceof class_3218 level)) return;
        sendAura(level, mon, ContestEffect.CUTE, false);
    }

    /**
     * MASTER uses companionMasterParticleChance. Every stat aura shares
     * maxStatParticleChancePerStat.
     */
    private static double effectChance(ContestEffect effect) {
        if (effect == ContestEffect.MASTER) return CompanionBonds.CONFIG.contest.companionMasterParticleChance;
        return CompanionBonds.CONFIG.contest.maxStatParticleChancePerStat;
    }

    /**
     * The size values have floors, so small entities still get a visible aura. Take COOL where
     * method_17682 gives 1.0 and method_17681 gives 0.5: y = base + 1.0·0.70 + 0.14 = base + 0.84,
     * radius = max(0.48, 0.48) = 0.48, spread = max(0.48, 0.58) = 0.58, and vertical = max(0.14,
     * 0.1856) = 0.1856.
     */
    private static void sendAura(class_3218 level, PokemonEntity mon, ContestEffect effect, boolean burst) {
        double height = Math.max(0.8D, mon.method_17682());
        double radius = Math.max(0.48D, mon.method_17681() * 0.96D);
        double y = mon.method_23318() + height * heightFor(effect) + 0.14D;
        double spread = Math.max(radius, spreadFor(effect));
        double vertical = Math.max(0.14D, spread * 0.32D);
        int primaryCount = burst ? 2 : 1;
        // Outside a burst, the accent shows on the puff in the first aura interval of each 56
        // ticks of age, so about once per 56 ticks whatever the Pokémon's phase.
        int accentCount = burst ? 1 : (mon.field_6012 % 56 < auraInterval() ? 1 : 0);

        // Each case issues a primary call with primaryCount. When accentCount is positive it adds
        // an accent call with a narrower horizontal spread, and small y offsets nudge each
        // effect's puffs above or below y.
        switch (effect) {
            case COOL -> {
                level.method_14199(class_2398.field_27783, mon.method_23317(), y, mon.method_23321(), primaryCount, spread, vertical, spread, 0.004D);
                if (accentCount > 0) level.method_14199(class_2398.field_11239, mon.method_23317(), y - 0.08D, mon.method_23321(), accentCount, spread * 0.45D, 0.08D, spread * 0.45D, 0.0D);
            }
            case BEAUTY -> {
                level.method_14199(class_2398.field_11207, mon.method_23317(), y + 0.04D, mon.method_23321(), primaryCount, spread, vertical, spread, 0.003D);
                if (accentCount > 0) level.method_14199(class_2398.field_11211, mon.method_23317(), y, mon.method_23321(), accentCount, spread * 0.42D, 0.08D, spread * 0.42D, 0.004D);
            }
            case CUTE -> {
                level.method_14199(class_2398.field_11201, mon.method_23317(), y + 0.05D, mon.method_23321(), primaryCount, spread * 0.82D, vertical, spread * 0.82D, 0.002D);
                if (accentCount > 0) level.method_14199(class_2398.field_11211, mon.method_23317(), y - 0.06D, mon.method_23321(), accentCount, spread * 0.48D, 0.07D, spread * 0.48D, 0.006D);
            }
            case SMART -> {
                level.method_14199(class_2398.field_11215, mon.method_23317(), y, mon.method_23321(), primaryCount, spread * 0.9D, vertical, spread * 0.9D, 0.010D);
                if (accentCount > 0) level.method_14199(class_2398.field_11207, mon.method_23317(), y + 0.04D, mon.method_23321(), accentCount, spread * 0.36D, 0.06D, spread * 0.36D, 0.004D);
            }
            case TOUGH -> {
                level.method_14199(class_2398.field_11205, mon.method_23317(), y - 0.10D, mon.method_23321(), primaryCount, spread * 0.82D, vertical * 0.75D, spread * 0.82D, 0.004D);
                // TOUGH's accent is placed 0.12 above method_23318() rather than at y, so it stays
                // low whatever the entity's height.
                if (accentCount > 0) level.method_14199(class_2398.field_11203, mon.method_23317(), mon.method_23318() + 0.12D, mon.method_23321(), accentCount, spread * 0.55D, 0.04D, spread * 0.55D, 0.004D);
            }
            case MASTER -> {
                level.method_14199(class_2398.field_11220, mon.method_23317(), y, mon.method_23321(), primaryCount, spread, vertical, spread, 0.006D);
                if (accentCount > 0) level.method_14199(class_2398.field_11207, mon.method_23317(), y + 0.08D, mon.method_23321(), accentCount, spread * 0.55D, 0.08D, spread * 0.55D, 0.004D);
            }
            // AUTO and NONE produce nothing here. None of the three public callers passes them.
            case AUTO, NONE -> {
            }
        }
    }

    private static class_2394 particleFor(ContestEffect effect) {
        return switch (effect) {
            case COOL -> class_2398.field_27783;
            case BEAUTY -> class_2398.field_11207;
            case CUTE -> class_2398.field_11201;
            case SMART -> class_2398.field_11215;
            case TOUGH -> class_2398.field_11205;
            case MASTER -> class_2398.field_11220;
            case AUTO, NONE -> class_2398.field_11207;
        };
    }

    /**
     * Gives the fraction of the floored height where the aura is centred. TOUGH sits lowest, at
     * 0.36.
     */
    private static double heightFor(ContestEffect effect) {
        return switch (effect) {
            case COOL -> 0.70D;
            case BEAUTY, SMART, MASTER -> 0.94D;
            case CUTE -> 0.82D;
            case TOUGH -> 0.36D;
            case AUTO, NONE -> 0.78D;
        };
    }

    /**
     * Sets the minimum horizontal spread. An entity whose radius is larger uses its radius
     * instead.
     */
    private static double spreadFor(ContestEffect effect) {
        return switch (effect) {
            case CUTE -> 0.55D;
            case SMART -> 0.62D;
            case TOUGH -> 0.55D;
            case MASTER -> 0.68D;
            default -> 0.58D;
        };
    }

    private static double speedFor(ContestEffect effect) {
        return switch (effect) {
            case COOL -> 0.006D;
            case BEAUTY, MASTER -> 0.004D;
            case SMART -> 0.008D;
            case TOUGH -> 0.002D;
            default -> 0.003D;
        };
    }
}
