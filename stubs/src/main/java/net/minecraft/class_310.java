// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient): a headless client (no window until a launcher sets one) playing on the integrated server.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 implements Executor {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_239 field_1765;
    public class_437 field_1755;
    public final class_327 field_1772;
    private final class_1041 window;
    private final class_1144 soundManager = new class_1144();
    private final class_3300 resourceManager = new class_6861(class_3264.field_14188);
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_634 networkHandler;

    /** Window size in pixels and GUI scale; screens get the scaled size. */
    public class_310(int width, int height, double guiScale) {
        // Without a window the handle is 0; with LWJGL's argument checks off, polling GLFW with it reports nothing pressed.
        if (System.getProperty("org.lwjgl.util.NoChecks") == null) System.setProperty("org.lwjgl.util.NoChecks", "true");
        this.window = new class_1041(width, height, guiScale);
        this.field_1772 = new class_327();
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Stand-in helper: joins the integrated server as the given server player. */
    public void joinWorld(MinecraftServer server, class_3222 player) {
        this.field_1687 = new class_638(player.method_51469());
        this.networkHandler = new class_634(this, field_1687, player);
        this.field_1724 = new class_746(this, field_1687, networkHandler, player.method_5667(), player.method_5477().getString());
        field_1724.copyFrom(player);
    }

    /** One client tick: the tasks queued so far, the player mirrors its server player, the screen ticks, then END_CLIENT_TICK. */
    public void method_1574() {
        for (int queued = tasks.size(); queued > 0; queued--) tasks.poll().run();
        if (field_1724 != null) field_1724.copyFrom(networkHandler.serverPlayer());
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Stand-in helper: draws the open screen (if any) into an image of the window's pixel size, over a sky-coloured backdrop for the world. */
    public BufferedImage renderScreen(int mouseX, int mouseY, float delta) {
        BufferedImage image = new BufferedImage(window.method_4480(), window.method_4507(), BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(this, image);
        context.method_25294(0, 0, window.method_4486(), window.method_4502(), 0xFF78A7FF);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, delta);
        context.method_51452();
        return image;
    }

    @Override
    public void execute(Runnable task) {
        // Always queued for the next tick; the game runs it at once on its own thread.
        tasks.add(task);
    }

    /**
     * A null screen stays null here; the game may open the title or death screen instead.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }
}
