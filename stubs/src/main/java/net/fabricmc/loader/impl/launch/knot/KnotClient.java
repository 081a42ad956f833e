// Stand-in for Fabric Loader's client launcher (net.fabricmc.loader.impl.launch.knot.KnotClient), the game's start here.
package net.fabricmc.loader.impl.launch.knot;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class KnotClient {
    /** Run folder run/, the entry points named in every fabric.mod.json, then the game. */
    public static void main(String[] args) throws Exception {
        System.setProperty("companion_bonds.runDir", System.getProperty("companion_bonds.runDir", "run"));
        System.setProperty("java.awt.headless", "true");
        // Entrypoints run before the game starts. Fabric runs them during game startup.
        for (ModInitializer mod : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) mod.onInitialize();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        net.minecraft.client.main.Main.main(args);
    }
}
