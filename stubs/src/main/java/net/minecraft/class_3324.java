// Stand-in for Minecraft's PlayerManager (net.minecraft.server.PlayerManager); operators are kept as a set of player UUIDs.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    /**
     * Operators here are bare UUIDs with no permission level, while the game's list stores a level
     * for each.
     */
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public List<class_3222> method_14571() {
        return players;
    }

    /** Stand-in for the game's onPlayerConnect: puts the player in its world and on the list, and announces the join. */
    public void addPlayer(class_3222 player) {
        players.add(player);
        player.method_51469().method_8649(player);
        method_43514(class_2561.method_48322("multiplayer.player.joined", "%s joined the game", player.method_5476()).method_27692(class_124.field_1054), false);
    }

    public void method_14611(class_3222 player) {
        player.method_31472();
        players.remove(player);
        method_43514(class_2561.method_48322("multiplayer.player.left", "%s left the game", player.method_5476()).method_27692(class_124.field_1054), false);
    }

    public void method_43514(class_2561 message, boolean overlay) {
        server.method_43496(message);
        for (class_3222 player : new ArrayList<>(players)) player.method_7353(message, overlay);
    }

    public boolean isOperator(UUID player) {
        return operators.contains(player);
    }

    public void setOperator(UUID player, boolean operator) {
        if (operator) operators.add(player);
        else operators.remove(player);
    }
}
