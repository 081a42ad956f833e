/*
 * Registers the /companion command tree through Fabric's registration event. Config sends the
 * player a payload holding the serialized config and a flag from the level-3 check. Reload
 * re-reads the config. Randolph hands off to RandolphSystem. Only reload and randolph carry
 * requires, so config is open to any player source.
 */
package com.example.companionbonds.system;

import com.example.companionbonds.CompanionBonds;
import com.example.companionbonds.config.ConfigMenuSpec;
import com.example.companionbonds.network.CompanionNetworking;
import com.example.companionbonds.network.OpenConfigScreenPayload;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * /companion config opens the config screen (editable from permission level 3, the level the
 * server checks on each edit); /companion reload and /companion randolph need permission 2.
 */
public final class CompanionCommands {
    private CompanionCommands() {}

    /**
     * Each call adds another listener to the event, so call register once at startup.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                class_2170.method_9247("companion")
                        .then(class_2170.method_9247("config")
                                .executes(ctx -> openConfig(ctx.getSource())))
                        .then(class_2170.method_9247("reload")
                                .requires(source -> source.method_9259(2))
                                .executes(ctx -> reload(ctx.getSource())))
                        .then(class_2170.method_9247("randolph")
                                .requires(source -> source.method_9259(2))
                                .executes(ctx -> RandolphSystem.spawnForCommand(ctx.getSource())))));
    }

    /**
     * The level-3 check is taken once, when the screen opens, and sent as a flag. Per the class
     * comment, the server repeats the check on every edit.
     */
    private static int openConfig(class_2168 source) throws CommandSyntaxException {
        CompanionNetworking.sendToPlayer(source.method_9207(),
                new OpenConfigScreenPayload(ConfigMenuSpec.serialize(CompanionBonds.CONFIG), source.method_9259(3)));
        return 1;
    }

    /**
     * Always reports success once reloadConfig returns, without saying what changed.
     */
    private static int reload(class_2168 source) {
        CompanionBonds.reloadConfig();
        source.method_9226(() -> class_2561.method_43470("Reloaded the config.").method_27692(class_124.field_1060), true);
        return 1;
    }
}
