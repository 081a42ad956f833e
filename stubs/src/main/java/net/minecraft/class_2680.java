// Stand-in for Minecraft's BlockState (net.minecraft.block.BlockState), for building and running the mod here.
package net.minecraft;

/**
 * Holds only its block, with no properties, unlike the game's BlockState.
 */
public class class_2680 {
    private final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == class_2246.field_10124;
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
