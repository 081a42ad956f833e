// Stand-in for Minecraft's ResourceManager (net.minecraft.resource.ResourceManager), for building and running the mod here.
package net.minecraft;

/**
 * Nothing is added to the parent here, while the game's interface declares more methods.
 */
public interface class_3300 extends class_5912 {
}
