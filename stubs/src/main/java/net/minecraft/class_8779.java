// Stand-in for Minecraft's AdvancementEntry (net.minecraft.advancement.AdvancementEntry), for building and running the mod here.
package net.minecraft;

public record class_8779(class_2960 comp_1919, class_161 comp_1920) {
    @Override
    public String toString() {
        return comp_1919.toString();
    }
}
