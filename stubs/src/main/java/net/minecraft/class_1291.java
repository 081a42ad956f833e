// Stand-in for Minecraft's StatusEffect (net.minecraft.entity.effect.StatusEffect), for building and running the mod here.
package net.minecraft;

public class class_1291 {
    private final String translationKey;

    public class_1291(String translationKey, int color) {
        this.translationKey = translationKey;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
