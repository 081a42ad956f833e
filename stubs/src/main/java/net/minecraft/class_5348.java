// Stand-in for Minecraft's StringVisitable (net.minecraft.text.StringVisitable), for building and running the mod here.
package net.minecraft;

public interface class_5348 {
    /**
     * This is abstract here, while the game's interface builds it from visit.
     */
    String getString();
}
