// Stand-in for Minecraft's ItemGroups (net.minecraft.item.ItemGroups), for building and running the mod here.
package net.minecraft;

public final class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("tools_and_utilities"));
    private class_7706() {}
}
