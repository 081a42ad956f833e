// Stand-in for Minecraft's MinecraftServer (net.minecraft.server.MinecraftServer): an integrated server with one flat overworld, ticked by the caller.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7157;

public class MinecraftServer implements Executor, class_2165 {
    private final Path runDir;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2989 advancementLoader = new class_2989();
    private class_2170 commandManager;
    private boolean running;

    public MinecraftServer(Path runDir) {
        this.runDir = runDir;
        worlds.put(class_1937.field_25179, new class_3218(class_1937.field_25179));
    }

    // Stand-in helpers for the game start and tests

    /** Creates the command manager (mods register commands), then fires SERVER_STARTED. */
    public void start() {
        method_3734();
        running = true;
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /** One server tick: the tasks queued so far, each world (time and entities), then END_SERVER_TICK. */
    public void tick() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Fires SERVER_STOPPING, then disconnects every player. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) {
            player.field_13987.method_52396(class_2561.method_48321("multiplayer.disconnect.server_shutdown", "Server closed"));
        }
        // Nothing is written to disk and SERVER_STOPPED is never fired, unlike Minecraft's server,
        // whose shutdown saves players and worlds and then fires SERVER_STOPPED through Fabric.
        running = false;
    }

    /** A player joins at the world spawn. */
    public class_3222 addPlayer(UUID uuid, String name) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, uuid, name);
        class_2338 spawn = world.method_43126();
        player.method_5808(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0.0F, 0.0F);
        playerManager.addPlayer(player);
        return player;
    }

    // Minecraft API

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    @Override
    public void method_43496(class_2561 message) {
        org.slf4j.LoggerFactory.getLogger("Minecraft").info("{}", message.getString());
    }

    public boolean method_3806() {
        return running;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_2989 method_3851() {
        return advancementLoader;
    }

    public class_2170 method_3734() {
        // The command manager is built lazily here with an empty registry access, unlike
        // Minecraft's server, which builds it with the game's registries when the data packs load.
        if (commandManager == null) commandManager = new class_2170(class_2170.class_5364.field_25421, new class_7157() {});
        return commandManager;
    }

    public Path method_27050(class_5218 savePath) {
        return runDir.resolve("world").resolve(savePath.method_27423()).normalize();
    }
}
