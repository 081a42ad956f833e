// Stand-in for Minecraft's SoundEvents (net.minecraft.sound.SoundEvents): the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");
    public static final class_3414 field_15145 = of("item.flintandsteel.use");
    public static final class_3414 field_14737 = of("entity.generic.splash");
    public static final class_3414 field_14931 = of("item.totem.use");

    private class_3417() {}

    /**
     * These sounds are never registered, unlike the game's SoundEvents, which registers each one.
     */
    private static class_3414 of(String id) {
        return class_3414.method_47908(class_2960.method_60656(id));
    }
}
