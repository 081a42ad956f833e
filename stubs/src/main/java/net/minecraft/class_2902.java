// Stand-in for Minecraft's Heightmap (net.minecraft.world.Heightmap), for building and running the mod here.
package net.minecraft;

public class class_2902 {
    private class_2902() {}

    /**
     * One type only here; the game's Heightmap.Type has several.
     */
    public enum class_2903 {
        field_13203
    }
}
