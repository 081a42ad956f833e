// Stand-in for Minecraft's PlayerEntity (net.minecraft.entity.player.PlayerEntity), for building and running the mod here.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private final String name;
    private class_1306 mainArm = class_1306.field_6183;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.uuid = uuid;
        this.name = name;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    /**
     * Fixed at the standing height even when sneaking; Minecraft lowers it with the pose, to 1.27
     * when crouching.
     */
    @Override
    public float method_5751() {
        return 1.62F;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.field_7544.get(0);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.method_5447(inventory.field_7545, stack);
        else inventory.field_7544.set(0, stack);
    }

    public class_1306 method_6068() {
        return mainArm;
    }

    public void method_7283(class_1306 arm) {
        this.mainArm = arm;
    }

    /** Throws the stack from the eyes, as an item entity spawned in the world; null for an empty stack. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        // Velocity is exactly 0.3 along the look vector, e.g. (0, 0, 0.3) at yaw 0 and pitch 0;
        // Minecraft adds 0.1 upward, a random spread, a pickup delay and the thrower.
        item.method_18799(method_5720().method_1021(0.3));
        method_37908().method_8649(item);
        return item;
    }
}
