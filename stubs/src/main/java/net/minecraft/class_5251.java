// Stand-in for Minecraft's TextColor (net.minecraft.text.TextColor), for building and running the mod here.
package net.minecraft;

public final class class_5251 {
    private final int rgb;
    private final String name;

    private class_5251(int rgb, String name) {
        this.rgb = rgb & 0xFFFFFF;
        this.name = name;
    }

    public static class_5251 method_27718(class_124 formatting) {
        // Makes a new object on each call, where the game hands out one shared instance per
        // formatting, so compare with equals, not ==.
        return formatting.method_543() ? new class_5251(formatting.method_532(), formatting.method_537()) : null;
    }

    public String method_27721() {
        return name != null ? name : String.format("#%06X", rgb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5251 c && c.rgb == rgb && java.util.Objects.equals(c.name, name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(rgb, name);
    }

    @Override
    public String toString() {
        return method_27721();
    }
}
