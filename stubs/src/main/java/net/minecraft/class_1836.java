// Stand-in for Minecraft's TooltipType (net.minecraft.item.tooltip.TooltipType), for building and running the mod here.
package net.minecraft;

@FunctionalInterface
public interface class_1836 {
    class_1836 field_41070 = () -> false;

    boolean method_8035();
}
