// Stand-in for Minecraft's ClientPlayNetworkHandler (net.minecraft.client.network.ClientPlayNetworkHandler): the client's link to its server player.
package net.minecraft;

public class class_634 {
    private final class_310 client;
    private final class_3222 serverPlayer;
    private final class_638 world;

    public class_634(class_310 client, class_638 world, class_3222 serverPlayer) {
        this.client = client;
        this.world = world;
        this.serverPlayer = serverPlayer;
    }

    /** Sends a command (without '/'); the server runs it as the linked player on its next tick. */
    public void method_45730(String command) {
        serverPlayer.field_13995.execute(() -> serverPlayer.runCommand(command));
    }

    public class_638 method_2890() {
        return world;
    }

    /** The server player this client plays as (stand-in helper). */
    public class_3222 serverPlayer() {
        return serverPlayer;
    }
}
