package com.example.companionbonds.system;

import com.example.companionbonds.CompanionBonds;

import net.minecraft.class_3222;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

/**
 * Grants the mod's advancements from code. Each advancement file under
 * data/companion_bonds/advancement/ has one impossible criterion named "granted" for this.
 */
public final class AdvancementHelper {
    private static final String CRITERION = "granted";

    private AdvancementHelper() {}

    /**
     * Grants companion_bonds:id. An id with no advancement file is skipped, and granting one the
     * player already has does nothing.
     */
    public static void grant(class_3222 player, String id) {
        if (player == null || id == null) return;
        MinecraftServer server = player.field_13995;
        if (server == null) return;
        // Null when no advancement file has this id.
        class_8779 entry = server.method_3851().method_12896(CompanionBonds.id(id));
        if (entry == null) {
            CompanionBonds.LOGGER.debug("No advancement companion_bonds:{} to grant", id);
            return;
        }
        // The criterion name must match "granted" in every advancement file, or nothing is
        // granted.
        player.method_14236().method_12878(entry, CRITERION);
    }
}
