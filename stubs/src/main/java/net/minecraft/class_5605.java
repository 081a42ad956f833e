// Stand-in for Minecraft's Dilation (net.minecraft.client.model.Dilation), for building and running the mod here.
package net.minecraft;

public class class_5605 {
    /**
     * The radius is not kept here.
     */
    public class_5605(float radius) {
    }
}
