// Stand-in for Minecraft's Window (net.minecraft.client.util.Window): a size and GUI scale, with GLFW handle 0 while headless.
package net.minecraft;

public final class class_1041 {
    /**
     * This stays 0 unless setHandle is called. Minecraft's Window always holds a real GLFW handle.
     */
    private long handle;
    private final int width;
    private final int height;
    private final double scaleFactor;

    public class_1041(int width, int height, double scaleFactor) {
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
    }

    public long method_4490() {
        return handle;
    }

    /** Stand-in helper for a launcher that opens a real GLFW window. */
    public void setHandle(long handle) {
        this.handle = handle;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public double method_4495() {
        return scaleFactor;
    }

    public int method_4486() {
        return (int) Math.ceil(width / scaleFactor);
    }

    public int method_4502() {
        return (int) Math.ceil(height / scaleFactor);
    }
}
