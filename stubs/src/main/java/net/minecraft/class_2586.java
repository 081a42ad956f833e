// Stand-in for Minecraft's BlockEntity (net.minecraft.block.entity.BlockEntity); the flat world has none, so events pass null.
package net.minecraft;

public abstract class class_2586 {
    /**
     * Cannot be created here, unlike the game's BlockEntity.
     */
    private class_2586() {}
}
