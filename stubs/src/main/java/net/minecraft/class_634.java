// Stand-in for Minecraft's ClientPlayNetworkHandler (net.minecraft.client.network.ClientPlayNetworkHandler): the client's link to its server player.
package net.minecraft;

public class class_634 {
    private final class_3222 serverPlayer;

    public class_634(class_310 client, class_638 world, class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** Sends a command (without '/'); the server runs it as the linked player on its next tick. */
    public void method_45730(String command) {
        serverPlayer.field_13995.execute(() -> serverPlayer.runCommand(command));
    }

    /** The server player this client plays as (stand-in helper). */
    public class_3222 serverPlayer() {
        return serverPlayer;
    }
}
