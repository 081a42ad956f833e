// Stand-in for Cobblemon's PokemonStoreManager (com.cobblemon.mod.common.api.storage.PokemonStoreManager), for building and running the mod here.
package com.cobblemon.mod.common.api.storage;

import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

/** Parties by player UUID, made empty on first use and kept in memory. */
public class PokemonStoreManager {
    private final Map<UUID, PlayerPartyStore> parties = new HashMap<>();

    public synchronized PlayerPartyStore getParty(class_3222 player) {
        PlayerPartyStore party = parties.computeIfAbsent(player.method_5667(), PlayerPartyStore::new);
        party.setServer(player.field_13995);
        return party;
    }
}
