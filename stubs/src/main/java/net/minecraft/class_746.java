// Stand-in for Minecraft's ClientPlayerEntity (net.minecraft.client.network.ClientPlayerEntity): mirrors its server player each client tick.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    public final class_634 field_3944;

    public class_746(class_310 client, class_638 world, class_634 networkHandler, UUID uuid, String name) {
        super(world, uuid, name);
        this.field_3944 = networkHandler;
    }

    /** Copies the server player's position, look, pose, health and inventory (stand-in for the game's sync packets). */
    void copyFrom(class_3222 source) {
        method_5808(source.method_23317(), source.method_23318(), source.method_23321(), source.method_36454(), source.method_36455());
        method_18799(source.method_18798());
        method_5660(source.method_5715());
        method_6033(source.method_6032());
        method_7283(source.method_6068());
        method_20803(source.method_20802());
        field_6012 = source.field_6012;
        class_1661 from = source.method_31548();
        class_1661 to = method_31548();
        for (int slot = 0; slot < from.method_5439(); slot++) to.method_5447(slot, from.method_5438(slot));
        to.field_7545 = from.field_7545;
    }
}
