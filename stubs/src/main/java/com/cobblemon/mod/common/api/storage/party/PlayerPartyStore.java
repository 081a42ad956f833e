// Stand-in for Cobblemon's PlayerPartyStore (com.cobblemon.mod.common.api.storage.party.PlayerPartyStore), for building and running the mod here.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A player's party of six slots (0-5); iterating visits the filled slots in order. */
public class PlayerPartyStore implements Iterable<Pokemon> {
    public static final int SLOTS = 6;

    private final UUID playerUUID;
    private final Pokemon[] slots = new Pokemon[SLOTS];
    private MinecraftServer server;

    public PlayerPartyStore(UUID playerUUID) {
        this.playerUUID = playerUUID;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    /** Stand-in helper for the store manager: the server the owner plays on, to find them online. */
    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    /** The owner if online on the party's server, else null. */
    public class_3222 getOnlinePlayer() {
        if (server == null) return null;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(playerUUID)) return player;
        }
        return null;
    }

    public Pokemon get(int index) {
        return index >= 0 && index < SLOTS ? slots[index] : null;
    }

    /** Puts the Pokémon in the slot (or empties it with null); the Pokémon now belongs to this party's player. */
    public void set(int index, Pokemon pokemon) {
        if (slots[index] != null && slots[index] != pokemon) slots[index].setStore(null);
        slots[index] = pokemon;
        if (pokemon != null) pokemon.setStore(this);
    }

    /** Puts the Pokémon in the first free slot; false when the party is full. */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < SLOTS; i++) {
            if (slots[i] == null) {
                set(i, pokemon);
                return true;
            }
        }
        return false;
    }

    public List<Pokemon> toList() {
        List<Pokemon> list = new ArrayList<>();
        for (Pokemon pokemon : slots) {
            if (pokemon != null) list.add(pokemon);
        }
        return list;
    }

    @Override
    public Iterator<Pokemon> iterator() {
        return toList().iterator();
    }
}
