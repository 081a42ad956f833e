// Stand-in for Minecraft's ServerPlayerEntity (net.minecraft.server.network.ServerPlayerEntity); keeps the chat and action-bar lines it receives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements class_2165 {
    /** A line the player received: chat, or the action bar when actionBar is true (stand-in log entry). */
    public record ChatLine(class_2561 text, boolean actionBar) {}

    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    public class_3244 field_13987;
    private final class_2985 advancementTracker = new class_2985(this);
    private class_2338 spawnPointPosition;
    private final List<ChatLine> chatLog = new ArrayList<>();
    private Consumer<ChatLine> chatListener;

    public class_3222(MinecraftServer server, class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_13995 = server;
        this.field_13974 = new class_3225(this);
        this.field_13987 = new class_3244(server, this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public void method_7353(class_2561 message, boolean overlay) {
        ChatLine line = new ChatLine(message, overlay);
        chatLog.add(line);
        if (chatListener != null) chatListener.accept(line);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    public List<ChatLine> chatLog() {
        return chatLog;
    }

    public void setChatListener(Consumer<ChatLine> listener) {
        this.chatListener = listener;
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }

    /** The respawn point set with setSpawnPoint, or null (no bed). */
    public class_2338 method_26280() {
        return spawnPointPosition;
    }

    public void method_26284(class_5321<class_1937> dimension, class_2338 pos, float angle, boolean forced, boolean sendMessage) {
        // Only the position is kept; the game also keeps dimension and angle and may send a
        // message.
        this.spawnPointPosition = pos;
    }

    @Override
    public int method_5691() {
        // A fixed 4 for ops here; the game uses each op's configured level.
        return field_13995.method_3760().isOperator(method_5667()) ? 4 : 0;
    }

    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    /** Runs a command line as this player (permission 4 when op, else 0); errors come back as red chat. */
    public void runCommand(String line) {
        field_13995.method_3734().method_44252(method_5671(), line);
    }

    /** The player uses the stack in the hand (Item.use, through the interaction manager). */
    public class_1269 useItem(class_1268 hand) {
        return field_13974.method_14256(this, method_37908(), method_5998(hand), hand);
    }

    /** The player breaks the block (PlayerBlockBreakEvents.AFTER fires; the item drops unless creative). */
    public boolean breakBlock(class_2338 pos) {
        return field_13974.method_14266(pos);
    }

    /** The player uses (right-clicks) an entity: Fabric's UseEntityCallback, then the entity, then the held item's use. */
    public class_1269 useEntity(class_1297 entity, class_1268 hand) {
        if (method_7325()) return class_1269.field_5811;
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(this, method_37908(), hand, entity, new class_3966(entity));
        if (result != class_1269.field_5811) return result;
        result = entity.method_5688(this, hand);
        if (result != class_1269.field_5811) return result;
        return useItem(hand);
    }
}
