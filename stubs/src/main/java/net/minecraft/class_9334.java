// Stand-in for Minecraft's DataComponentTypes (net.minecraft.component.DataComponentTypes), for building and running the mod here.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");

    private class_9334() {}
}
