// Stand-in for Fabric Loader's ModInitializer (net.fabricmc.api.ModInitializer), for building and running the mod here.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
