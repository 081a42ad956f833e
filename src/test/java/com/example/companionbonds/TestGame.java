/*
 * Test support that starts the mod once per JVM and gives each test a fresh config and server in
 * its own directory. When the class loads, RUN creates a temporary run directory, sets it as a
 * system property, and calls every main and client entrypoint. Each test then creates players,
 * gives or sends out Pokémon, joins a client and advances the game by ticks. Helpers read the
 * results back from chat logs, payloads sent by the server, advancements and bond data. cfg is
 * static and replaced before every test, so a test's config edits never reach the next one.
 */
package com.example.companionbonds;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.example.companionbonds.config.CompanionConfig;
import com.example.companionbonds.data.PokemonBondState;
import com.example.companionbonds.network.PettingStatePayload;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** The game joins the mod once per JVM through fabric.mod.json; each test gets a fresh server. */
public abstract class TestGame {
    /**
     * The static initializer calls boot, so the mod is set up before any test method runs.
     */
    static final Path RUN = boot();
    /**
     * Counts the servers started so far. Each test gets its own directory, w1, w2 and so on.
     */
    private static int worlds;
    protected static CompanionConfig cfg;
    protected MinecraftServer server;
    protected class_3218 world;
    protected class_310 client;
    /**
     * 0 means no GLFW window exists yet. useButton creates one, and stopGame releases it.
     */
    private long window;
    private java.awt.Robot robot;

    private static Path boot() {
        try {
            Path dir = Files.createTempDirectory("companion_bonds");
            // The property is set before the entrypoints run, so the mod sees the run directory
            // during initialization.
            System.setProperty("companion_bonds.runDir", dir.toString());
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
            return dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @BeforeEach
    void startGame() {
        // The new config goes into both the shared cfg handle and CompanionBonds.CONFIG. An edit
        // made through cfg therefore reaches the mod until something assigns the field again.
        cfg = CompanionBonds.CONFIG = new CompanionConfig();
        cfg.randolph.spawnChancePerCheck = 0; // no judge unless a test asks
        // The prefix increment makes the first directory w1.
        server = start(RUN.resolve("w" + ++worlds));
        world = server.method_30002();
    }

    @AfterEach
    void stopGame() {
        // Tests such as the data repair test stop and restart the server themselves, so stopping
        // happens only when the check passes.
        if (server.method_3806()) server.stop();
        if (window != 0) GLFW.glfwTerminate();
        window = 0;
    }

    static MinecraftServer start(Path dir) {
        MinecraftServer s = new MinecraftServer(dir);
        s.start();
        return s;
    }

    protected class_3222 player(String name) {
        return server.addPlayer(UUID.randomUUID(), name);
    }

    protected class_3222 op(String name) {
        class_3222 p = player(name);
        server.method_3760().setOperator(p.method_5667(), true);
        return p;
    }

    protected static Pokemon give(class_3222 p, String species) {
        // The Pokémon is created at level 10 and added to the player's party without being sent
        // out.
        Pokemon mon = PokemonSpecies.getByName(species).create(10);
        Cobblemon.INSTANCE.getStorage().getParty(p).add(mon);
        return mon;
    }

    protected PokemonEntity out(class_3222 p, String species, double dx) {
        // Sends the Pokémon out dx blocks along x from the player, which lets tests place it
        // inside or outside a range.
        return give(p, species).sendOut(world, p.method_19538().method_1031(dx, 0, 0));
    }

    protected class_310 join(class_3222 p) {
        // Each join makes a new client and replaces the previous one. client, payload sends and
        // screen checks then belong to the player who joined last.
        client = new class_310(854, 480, 2);
        client.joinWorld(server, p);
        return client;
    }

    /** The open screen as the window shows it: no render error, and a panel on the background. */
    protected void drawn() {
        java.awt.image.BufferedImage image = client.renderScreen(0, 0, 0);
        // Compares the top-left pixel with the center one. They differ only if something was drawn
        // over the background.
        org.junit.jupiter.api.Assertions.assertNotEquals(image.getRGB(0, 0), image.getRGB(image.getWidth() / 2, image.getHeight() / 2));
    }

    protected void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /** One gated pass to seed the position, then dx blocks a second; the Pokémon keeps up on its own. */
    protected void walk(class_3222 p, PokemonEntity mon, double dx, int seconds) {
        // Without these first 20 ticks the first step would have no earlier position to measure
        // against.
        tick(20);
        for (int s = 0; s < seconds; s++) {
            p.method_5814(p.method_23317() + dx, p.method_23318(), p.method_23321());
            if (mon != null) mon.method_5814(mon.method_23317() + dx, mon.method_23318(), mon.method_23321());
            tick(20);
        }
    }

    /**
     * The right button of the stand-in's window, pressed or released through the X server (the
     * build runs under xvfb-run, README); without a display the test is skipped.
     */
    protected void useButton(boolean down) throws java.awt.AWTException {
        if (window == 0) {
            // assumeTrue skips the test instead of failing it when there is no display or GLFW
            // cannot start.
            org.junit.jupiter.api.Assumptions.assumeTrue(System.getenv("DISPLAY") != null && GLFW.glfwInit(), "needs an X display");
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            window = GLFW.glfwCreateWindow(200, 200, "test", 0, 0);
            int[] x = new int[1], y = new int[1];
            GLFW.glfwGetWindowPos(window, x, y);
            robot = new java.awt.Robot();
            robot.mouseMove(x[0] + 100, y[0] + 100);
        }
        client.method_22683().setHandle(window);
        if (down) robot.mousePress(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
        else robot.mouseRelease(java.awt.event.InputEvent.BUTTON3_DOWN_MASK);
        int want = down ? GLFW.GLFW_PRESS : GLFW.GLFW_RELEASE;
        // Polls up to 100 times with a 0.02-second wait each, about two seconds in all, until GLFW
        // reports the button in the wanted state.
        for (int i = 0; i < 100 && GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) != want; i++) GLFW.glfwWaitEventsTimeout(0.02);
    }

    /** Game ticks as the stand-in game runs them: the server, the client, then the crosshair. */
    protected void play(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.method_1574();
            net.minecraft.client.main.Main.crosshair(client);
        }
    }

    protected static void pet(PokemonEntity mon) {
        // Sent from the current client with the entity id and true, as a petting start.
        ClientPlayNetworking.send(new PettingStatePayload(mon.method_5628(), true));
    }

    protected static String chat(class_3222 p) {
        return p.chatLog().stream().map(l -> l.text().getString()).collect(Collectors.joining("\n"));
    }

    protected static <T> List<T> got(class_3222 p, Class<T> type) {
        return ServerPlayNetworking.received(p).stream().filter(type::isInstance).map(type::cast).toList();
    }

    protected static <T> T last(class_3222 p, Class<T> type) {
        List<T> all = got(p, type);
        // Returns null when no payload of that type was received, which tests use as "not sent".
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    protected boolean has(class_3222 p, String advancement) {
        return p.method_14236().method_12882(server.method_3851().method_12896(CompanionBonds.id(advancement))).method_740();
    }

    protected static PokemonBondState state(Pokemon mon) {
        return CompanionBonds.DATA.pokemon(mon.getUuid());
    }
}
