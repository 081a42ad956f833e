/*
 * Persists per-Pokémon and per-player bond state as one pretty-printed JSON file, read once with
 * load and written back with save. Gson maps the two public maps by their field names, so renaming
 * a field would stop older files from filling it. The static GSON field is skipped by Gson's
 * default rules, and load re-creates missing maps and entries before any caller sees them. After
 * loading, pokemon and player are the accessors that create entries on first use. The file path
 * comes from path, and both load and save resolve it the same way.
 */
package com.example.companionbonds.data;

import com.example.companionbonds.CompanionBonds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class CompanionDataStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Keyed by the Pokémon UUID, and that key is also the value handed to each state's
     * repairDefaults.
     */
    public Map<UUID, PokemonBondState> pokemonStates = new HashMap<>();
    public Map<UUID, PlayerBondState> playerStates = new HashMap<>();

    /**
     * Never returns null. A missing, empty or unreadable file yields a fresh empty store; an
     * unreadable file is first moved aside to companion_bonds.json.corrupt, so the next save
     * cannot overwrite its data.
     */
    public static CompanionDataStore load(MinecraftServer server) {
        Path path = path(server);
        try {
            Files.createDirectories(path.getParent());
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path)) {
                    // Gson returns null for an empty file, which skips the block below and reaches
                    // the fresh store at the end.
                    CompanionDataStore store = GSON.fromJson(reader, CompanionDataStore.class);
                    if (store != null) {
                        // A file that leaves out a map key, or holds it as null, would otherwise
                        // give a null field and fail on the first accessor call.
                        if (store.pokemonStates == null) store.pokemonStates = new HashMap<>();
                        if (store.playerStates == null) store.playerStates = new HashMap<>();
                        store.repairDefaults();
                        return store;
                    }
                }
            }
        } catch (Exception ex) {
            // This catch also runs if createDirectories fails, and then the move below is tried as
            // well.
            CompanionBonds.LOGGER.error("Failed to load Perfect Partners world data", ex);
            try {
                // REPLACE_EXISTING lets a newer unreadable file overwrite an older .corrupt copy,
                // so only the latest one is kept.
                if (Files.exists(path)) Files.move(path, path.resolveSibling(path.getFileName() + ".corrupt"), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception moveEx) {
                CompanionBonds.LOGGER.error("Failed to move unreadable Perfect Partners world data aside", moveEx);
            }
        }
        return new CompanionDataStore();
    }

    public void save(MinecraftServer server) {
        Path path = path(server);
        try {
            Files.createDirectories(path.getParent());
            // The data is written to a temporary file that then replaces the old one, so an
            // interrupted write cannot leave the file partial.
            Path temp = path.resolveSibling(path.getFileName() + ".tmp");
            // Gson writes this instance's non-static fields, meaning the two maps.
            try (Writer writer = Files.newBufferedWriter(temp)) {
                GSON.toJson(this, writer);
            }
            // Errors from the write or the move are caught below and only logged, so the caller
            // never learns that the save failed.
            Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (Exception ex) {
            CompanionBonds.LOGGER.error("Failed to save Perfect Partners world data", ex);
        }
    }

    /**
     * Creates the entry with the UUID constructor on first access, and repairs it on every call,
     * not just when it is new.
     */
    public PokemonBondState pokemon(UUID pokemonUuid) {
        PokemonBondState state = pokemonStates.computeIfAbsent(pokemonUuid, PokemonBondState::new);
        state.repairDefaults(pokemonUuid);
        return state;
    }

    public PlayerBondState player(UUID playerUuid) {
        // Returns the stored instance as it is, with no repair pass.
        return playerStates.computeIfAbsent(playerUuid, PlayerBondState::new);
    }

    private void repairDefaults() {
        for (Map.Entry<UUID, PokemonBondState> entry : pokemonStates.entrySet()) {
            // A JSON null value for a UUID key becomes a new state built from that key, so later
            // reads never find a null value.
            if (entry.getValue() == null) entry.setValue(new PokemonBondState(entry.getKey()));
            entry.getValue().repairDefaults(entry.getKey());
        }
    }

    private static Path path(MinecraftServer server) {
        // The file lives at data/companion_bonds.json under the path that method_27050 returns for
        // class_5218.field_24188.
        return server.method_27050(class_5218.field_24188).resolve("data").resolve("companion_bonds.json");
    }
}
