/*
 * Spawns particle effects and sounds around a PokemonEntity, drawing them only when the entity's
 * level is a class_3218. hearts and sparkles are the building blocks: each checks its own visuals
 * toggle and scales its count by the configured particle intensity. gift, bracelet and memory call
 * both at fixed base counts, and gift and bracelet also play a sound. pendingGift draws its own
 * aura, which is sized from the entity's dimensions and gated by the sparkle toggle.
 */
package com.example.companionbonds.util;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class Particles {
    private Particles() {}

    public static void hearts(PokemonEntity mon, int baseCount) {
        if (!CompanionBonds.CONFIG.visuals.heartParticles) return;
        if (!(mon.method_37908() instanceof class_3218 level)) return;
        // Math.round returns a long, so the result is cast back to int. For example, baseCount 6
        // at intensity 0.5 gives 3, and an intensity of 0 rounds to 0, which Math.max raises to 1.
        int count = Math.max(1, (int)Math.round(baseCount * CompanionBonds.CONFIG.visuals.particleIntensity));
        level.method_14199(class_2398.field_11201, mon.method_23317(), mon.method_23318() + mon.method_17682() * 0.85, mon.method_23321(),
                count, 0.35, 0.35, 0.35, 0.02);
    }

    public static void sparkles(PokemonEntity mon, int baseCount) {
        if (!CompanionBonds.CONFIG.visuals.sparkleParticles) return;
        if (!(mon.method_37908() instanceof class_3218 level)) return;
        int count = Math.max(1, (int)Math.round(baseCount * CompanionBonds.CONFIG.visuals.particleIntensity));
        level.method_14199(class_2398.field_11211, mon.method_23317(), mon.method_23318() + mon.method_17682() * 0.75, mon.method_23321(),
                count, 0.45, 0.45, 0.45, 0.04);
    }

    public static void pendingGift(PokemonEntity mon) {
        if (!CompanionBonds.CONFIG.visuals.sparkleParticles) return;
        if (!(mon.method_37908() instanceof class_3218 level)) return;

        // Small aura just above the hitbox, scaled to the Pokémon's size.
        double height = Math.max(0.8, mon.method_17682());
        // The first factor is floored at 0.8, so a value of 0.5 still places the aura at base +
        // 0.8 * 0.98 + 0.16 = base + 0.944.
        double y = mon.method_23318() + height * 0.98 + 0.16;
        // The spread is floored at 0.34, so a width of 1.0 gives 0.62 and a width of 0.4 gives
        // 0.34.
        double spread = Math.max(0.34, mon.method_17681() * 0.62);

        level.method_14199(class_2398.field_11224, mon.method_23317(), y, mon.method_23321(), 2, spread, 0.16, spread, 0.012);
        level.method_14199(class_2398.field_11207, mon.method_23317(), y + 0.03, mon.method_23321(), 1, spread * 0.65, 0.11, spread * 0.65, 0.008);
        // The third burst is added only when field_6012 is a multiple of 90, so across repeated
        // calls it appears far less often than the first two.
        if (mon.field_6012 % 90 == 0) {
            level.method_14199(class_2398.field_11211, mon.method_23317(), y, mon.method_23321(), 1, spread * 0.5, 0.1, spread * 0.5, 0.01);
        }
    }

    public static void gift(PokemonEntity mon) {
        hearts(mon, 3);
        sparkles(mon, 6);
        // The sound is not gated by any visuals toggle, so it still plays when both particle types
        // are disabled.
        mon.method_37908().method_8396(null, mon.method_24515(), class_3417.field_26980, class_3419.field_15254, 0.55f, 1.4f);
    }

    public static void bracelet(PokemonEntity mon) {
        hearts(mon, 8);
        sparkles(mon, 16);
        mon.method_37908().method_8396(null, mon.method_24515(), class_3417.field_14931, class_3419.field_15254, 0.8f, 1.6f);
    }

    public static void memory(PokemonEntity mon) {
        // Memories have their own switch, and the hearts and sparkles toggles still apply on top
        // of it.
        if (!CompanionBonds.CONFIG.memories.showMemoryParticles) return;
        hearts(mon, 2);
        sparkles(mon, 4);
    }
}
