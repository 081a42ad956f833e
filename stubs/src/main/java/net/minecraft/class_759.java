// Stand-in for Minecraft's HeldItemRenderer (net.minecraft.client.render.item.HeldItemRenderer); first-person hands are not drawn here.
package net.minecraft;

public class class_759 {
    private class_759() {}
}
