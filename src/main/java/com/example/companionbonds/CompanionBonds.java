/*
 * Bootstraps the mod: loads the JSON config from the loader's config directory, registers the
 * bracelet held-item manager, items, networking, events and commands, and attaches server
 * lifecycle and tick hooks. The static CONFIG, DATA and CONFIG_PATH fields are shared with the
 * rest of the mod. DATA stays null until the server has started, when CompanionDataStore.load
 * fills it, and the stopping hook saves it only if it was loaded. CompanionTicker.tickServer then
 * runs at the end of every server tick.
 */
package com.example.companionbonds;

import com.example.companionbonds.config.CompanionConfig;
import com.example.companionbonds.contest.ContestCommands;
import com.example.companionbonds.data.CompanionDataStore;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.item.FriendshipBraceletHeldItemManager;
import com.example.companionbonds.network.CompanionNetworking;
import com.example.companionbonds.system.CompanionCommands;
import com.example.companionbonds.system.CompanionEvents;
import com.example.companionbonds.system.CompanionTicker;
import com.example.companionbonds.system.PartnerCardCommands;

import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CompanionBonds implements ModInitializer {
    public static final String MOD_ID = "companion_bonds";
    public static final Logger LOGGER = LoggerFactory.getLogger("Cobblemon: Perfect Partners");

    public static CompanionConfig CONFIG;
    /**
     * Null from initialization until SERVER_STARTED fires, so code that reads it earlier must
     * handle null, as the stopping hook does.
     */
    public static CompanionDataStore DATA;
    /**
     * Set in onInitialize; reloadConfig and saveConfig rebuild the same path when it is still
     * null, so they also work before initialization.
     */
    public static Path CONFIG_PATH;

    @Override
    public void onInitialize() {
        CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("perfect_partners.json");
        CONFIG = CompanionConfig.load(CONFIG_PATH);

        FriendshipBraceletHeldItemManager.register();
        CompanionItems.register();

        CompanionNetworking.registerCommon();
        CompanionEvents.register();
        CompanionCommands.register();
        ContestCommands.register();
        PartnerCardCommands.register();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            DATA = CompanionDataStore.load(server);
            LOGGER.info("Cobblemon: Perfect Partners loaded {} Pokémon partner records", DATA.pokemonStates.size());
        });

        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            if (DATA != null) DATA.save(server);
        });

        ServerTickEvents.END_SERVER_TICK.register(CompanionTicker::tickServer);
    }

    /**
     * Builds a class_2960 in the companion_bonds namespace, so id("x") pairs MOD_ID with the path
     * "x".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    public static void reloadConfig() {
        if (CONFIG_PATH == null) CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("perfect_partners.json");
        CONFIG = CompanionConfig.load(CONFIG_PATH);
    }

    public static void saveConfig() {
        if (CONFIG == null) return;
        try {
            if (CONFIG_PATH == null) CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("perfect_partners.json");
            CONFIG.save(CONFIG_PATH);
        } catch (Exception e) {
            LOGGER.error("Failed to save perfect_partners.json", e);
        }
    }
}
