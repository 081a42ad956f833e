// Stand-in for Minecraft's Screen (net.minecraft.client.gui.screen.Screen), for building and running the mod here.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() {
        return field_22785;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    /** The darkened world behind an in-game screen (an opaque backdrop without a world). */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787 != null && field_22787.field_1687 != null) context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
        else context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
    }

    /**
     * No child elements exist here, so clicks and scrolls always return false, where the game's
     * screen passes them to its children.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    /** Escape closes the screen when it allows it. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // 256 is GLFW's escape key; unlike the game, no other key is handled or passed to a
        // focused child.
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    public boolean method_25421() {
        return true;
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25432() {
    }
}
