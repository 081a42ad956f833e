// Stand-in for Minecraft's client main (net.minecraft.client.main.Main), the game's start here: a singleplayer flat world with a console.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1041;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public final class Main {
    static MinecraftServer server;
    static class_310 client;
    static class_3222 player;
    static long window;
    static volatile boolean running = true;
    static int walkTicks, extraTicks, settle, clientSounds;
    static double walkStep;
    static boolean walkCircle;
    static CompletableFuture<Void> waiting;
    static class_437 shownScreen;
    static final Map<class_3222, Integer> payloadsShown = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Path run = FabricLoader.getInstance().getGameDir();
        server = new MinecraftServer(run);
        server.start();
        GameCommands.register(server.method_3734().method_9235());
        player = join("Player");
        server.method_3760().setOperator(player.method_5667(), true);
        class_3218 world = server.method_30002();
        world.setSoundListener(s -> out(String.format("[sound] %s at %.1f %.1f %.1f", s.sound(), s.x(), s.y(), s.z())));
        world.setParticleListener(p -> out(String.format("[particle] %s x%d at %.1f %.1f %.1f", p.particle(), p.count(), p.x(), p.y(), p.z())));
        client = new class_310(854, 480, 2.0);
        client.joinWorld(server, player);
        openWindow();
        out(window != 0 ? "Window open: hold the right button on a Pokémon to pet, K for the contest screen, F2 for a screenshot."
                : "No display: running headless (no window; see README for xvfb-run).");
        out("Type chat or /commands (/help lists the game's commands); end of input or /stop quits.");
        Thread console = new Thread(Main::console, "Console");
        console.setDaemon(true);
        console.start();
        long next = System.nanoTime();
        while (running) {
            tick();
            if (extraTicks > 0) continue;
            next += 50_000_000L;
            long wait;
            while ((wait = next - System.nanoTime()) > 0 && running) {
                if (window != 0) GLFW.glfwWaitEventsTimeout(wait / 1e9);
                else Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
            if (wait < -1_000_000_000L) next = System.nanoTime();
        }
        server.stop();
        if (window != 0) GLFW.glfwTerminate();
        out("Stopped; world saved in " + run.resolve("world"));
    }

    static synchronized void out(String line) {
        System.out.println(line);
        System.out.flush();
    }

    static class_3222 join(String name) {
        class_3222 joined = server.addPlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        String prefix = player == null ? "" : "[" + name + "] ";
        if (player != null) joined.method_5808(player.method_23317() + 2, player.method_23318(), player.method_23321(), 0, 0);
        joined.setChatListener(l -> out(prefix + (l.actionBar() ? "[action bar] " : "[chat] ") + l.text().getString()));
        return joined;
    }

    static void console() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                String typed = line.strip();
                if (typed.isEmpty()) continue;
                if (System.console() == null) out("> " + typed);
                CompletableFuture<Void> done = new CompletableFuture<>();
                server.execute(() -> {
                    if (typed.startsWith("/")) client.method_1562().method_45730(typed.substring(1));
                    else server.method_3760().method_43514(class_2561.method_48322("chat.type.text", "<%s> %s", player.method_5476(), typed), false);
                    waiting = done;
                    settle = 3;
                });
                done.join();
            }
        } catch (IOException ignored) {
        }
        server.execute(() -> running = false);
    }

    /** One game tick: the walk, the server, the client, the crosshair, then what the player would see. */
    static void tick() {
        if (extraTicks > 0) extraTicks--;
        if (walkTicks > 0) {
            walkTicks--;
            double yaw = Math.toRadians(player.method_36454());
            player.method_5814(player.method_23317() - Math.sin(yaw) * walkStep, player.method_23318(), player.method_23321() + Math.cos(yaw) * walkStep);
            if (walkCircle) player.method_36456((player.method_36454() + (float) Math.toDegrees(walkStep / 5.0)) % 360.0F);
        }
        server.tick();
        client.method_1574();
        crosshair(client);
        report();
        if (window != 0) {
            GLFW.glfwPollEvents();
            if (GLFW.glfwWindowShouldClose(window)) running = false;
        }
        if (waiting != null && --settle <= 0 && walkTicks == 0 && extraTicks == 0) {
            waiting.complete(null);
            waiting = null;
        }
    }

    /** Walking speed (4.3 blocks a second) along the look; in a circle of radius 5; fast: the ticks run at once. */
    static void walk(double blocks, boolean circle, boolean fast) {
        walkTicks = (int) Math.ceil(blocks / 0.21585);
        walkStep = blocks / Math.max(1, walkTicks);
        walkCircle = circle;
        if (fast) extraTicks = Math.max(extraTicks, walkTicks);
    }

    static void report() {
        for (class_3222 p : server.method_3760().method_14571()) {
            java.util.List<class_8710> received = ServerPlayNetworking.received(p);
            for (int i = payloadsShown.getOrDefault(p, 0); i < received.size(); i++) {
                out((p == player ? "" : "[" + p.method_5477().getString() + "] ") + "[payload] " + received.get(i).method_56479().id());
            }
            payloadsShown.put(p, received.size());
        }
        if (client.field_1755 != shownScreen) {
            shownScreen = client.field_1755;
            out(shownScreen == null ? "[screen] closed" : "[screen] " + shownScreen.getClass().getSimpleName() + " \"" + shownScreen.method_25440().getString() + "\"");
        }
        var played = client.method_1483().played();
        for (; clientSounds < played.size(); clientSounds++) out("[sound] " + played.get(clientSounds).method_4775() + " (client)");
    }

    /** The entity under the crosshair: the player's eye along its look against entity boxes, 5 blocks at most. */
    public static void crosshair(class_310 client) {
        class_746 me = client.field_1724;
        class_243 eye = new class_243(me.method_23317(), me.method_23320(), me.method_23321());
        class_243 look = me.method_5720();
        class_1297 best = null;
        double bestT = 5.0;
        for (class_1297 e : client.field_1687.entities()) {
            if (e.method_5667().equals(me.method_5667()) || e.method_31481()) continue;
            double t = hit(e.method_5829(), eye, look);
            if (t >= 0 && t < bestT) {
                best = e;
                bestT = t;
            }
        }
        // Only entity boxes are tested, blocks never stop the ray, and the reach is a fixed 5
        // blocks; when nothing is hit the target is left null, whereas Minecraft's client also
        // targets blocks and reports a missed block hit instead of null.
        client.field_1765 = best == null ? null : new class_3966(best, eye.method_1019(look.method_1021(bestT)));
    }

    static double hit(class_238 b, class_243 o, class_243 d) {
        double[] min = {b.field_1323, b.field_1322, b.field_1321}, max = {b.field_1320, b.field_1325, b.field_1324};
        double[] p = {o.field_1352, o.field_1351, o.field_1350}, v = {d.field_1352, d.field_1351, d.field_1350};
        double near = 0, far = Double.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(v[i]) < 1e-9) {
                if (p[i] < min[i] || p[i] > max[i]) return -1;
                continue;
            }
            double a = (min[i] - p[i]) / v[i], c = (max[i] - p[i]) / v[i];
            near = Math.max(near, Math.min(a, c));
            far = Math.min(far, Math.max(a, c));
        }
        return near <= far ? near : -1;
    }

    static void openWindow() {
        if (System.getenv("DISPLAY") == null || !GLFW.glfwInit()) return;
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        class_1041 size = client.method_22683();
        window = GLFW.glfwCreateWindow(size.method_4480(), size.method_4507(), "Minecraft 1.21.1 (stand-in)", 0, 0);
        if (window == 0) {
            GLFW.glfwTerminate();
            return;
        }
        size.setHandle(window);
        GLFW.glfwSetKeyCallback(window, (w, key, scan, action, mods) -> {
            if (key == GLFW.GLFW_KEY_LEFT_SHIFT && action != GLFW.GLFW_REPEAT) player.method_5660(action == GLFW.GLFW_PRESS);
            else if (action != GLFW.GLFW_RELEASE) key(key, scan, mods);
        });
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> {
            if (action != GLFW.GLFW_PRESS) return;
            double[] m = mouse();
            if (client.field_1755 != null) client.field_1755.method_25402(m[0], m[1], button);
            else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && client.field_1765 instanceof class_3966 hit) player.useEntity(hit.method_17782(), class_1268.field_5808);
            else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) player.useItem(class_1268.field_5808);
        });
        GLFW.glfwSetScrollCallback(window, (w, dx, dy) -> {
            double[] m = mouse();
            if (client.field_1755 != null) client.field_1755.method_25401(m[0], m[1], dx, dy);
        });
    }

    /** The cursor in the screen's scaled coordinates. */
    static double[] mouse() {
        if (window == 0) return new double[] {0, 0};
        double[] x = new double[1], y = new double[1];
        GLFW.glfwGetCursorPos(window, x, y);
        class_1041 size = client.method_22683();
        return new double[] {x[0] / size.method_4495(), y[0] / size.method_4495()};
    }

    /** A key press: F2 a screenshot, else the open screen, else the key bindings. */
    static void key(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_F2) screenshot();
        else if (client.field_1755 != null) client.field_1755.method_25404(key, scan, mods);
        else class_304.method_1420(class_3675.class_307.field_1668.method_1447(key));
    }

    static void screenshot() {
        double[] m = mouse();
        try {
            Path dir = Files.createDirectories(FabricLoader.getInstance().getGameDir().resolve("screenshots"));
            String stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss"));
            Path file = dir.resolve(stamp + ".png");
            for (int i = 1; Files.exists(file); i++) file = dir.resolve(stamp + "_" + i + ".png");
            ImageIO.write(client.renderScreen((int) m[0], (int) m[1], 0), "png", file.toFile());
            out("[chat] Saved screenshot as " + file.getFileName());
        } catch (IOException e) {
            out("[chat] Couldn't save screenshot: " + e.getMessage());
        }
    }
}
