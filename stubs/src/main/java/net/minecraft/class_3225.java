// Stand-in for Minecraft's ServerPlayerInteractionManager (net.minecraft.server.network.ServerPlayerInteractionManager), for building and running the mod here.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    protected final class_3222 field_14008;
    /**
     * The mode is set once and nothing here changes it, while the game's manager can switch modes.
     */
    private final class_1934 gameMode = class_1934.field_9215;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    public class_1934 method_14257() {
        return gameMode;
    }

    public boolean method_14268() {
        return gameMode.method_8386();
    }

    /** Breaks the block: removes it, fires Fabric's PlayerBlockBreakEvents.AFTER, then drops its item unless creative. */
    public boolean method_14266(class_2338 pos) {
        class_3218 world = field_14008.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || gameMode == class_1934.field_9219 || gameMode == class_1934.field_9216) return false;
        world.method_8650(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, field_14008, pos, state, null);
        if (!method_14268()) world.dropBlockItem(pos, state);
        return true;
    }

    /** Uses the stack in the hand (Item.use); the hand gets the stack the use returned. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        if (gameMode == class_1934.field_9219) return class_1269.field_5811;
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 after = result.method_5466();
        if (after == stack && after.method_7947() == count) return result.method_5467();
        player.method_6122(hand, after.method_7960() ? class_1799.field_8037 : after);
        return result.method_5467();
    }
}
