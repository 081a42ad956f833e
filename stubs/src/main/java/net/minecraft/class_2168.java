// Stand-in for Minecraft's ServerCommandSource (net.minecraft.server.command.ServerCommandSource), for building and running the mod here.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2168 {
    public static final SimpleCommandExceptionType field_9824 = new SimpleCommandExceptionType(class_2561.method_48321("permissions.requires.player", "A player is required to run this command here"));

    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.entity = entity;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw field_9824.create();
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    /**
     * broadcastToOps is ignored here; in Minecraft, true also relays the feedback to online
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        if (output.method_9200()) output.method_43496(feedbackSupplier.get());
    }

    public void method_9213(class_2561 message) {
        if (output.method_9200()) output.method_43496(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }
}
