// Stand-in for Minecraft's ItemGroup (net.minecraft.item.ItemGroup); only its registry keys are used here.
package net.minecraft;

public class class_1761 {
    private class_1761() {}
}
