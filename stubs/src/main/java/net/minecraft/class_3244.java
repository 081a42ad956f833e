// Stand-in for Minecraft's ServerPlayNetworkHandler (net.minecraft.server.network.ServerPlayNetworkHandler), for building and running the mod here.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    protected final MinecraftServer field_45012;
    public final class_3222 field_14140;
    private boolean disconnected;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.field_45012 = server;
        this.field_14140 = player;
    }

    /** Ends the connection: Fabric's DISCONNECT fires, then the player leaves the server. */
    public void method_52396(class_2561 reason) {
        // The reason is never used here, while the game sends it to the client.
        if (disconnected) return;
        disconnected = true;
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(this, field_45012);
        field_45012.method_3760().method_14611(field_14140);
    }
}
