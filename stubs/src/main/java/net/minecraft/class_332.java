// Stand-in for Minecraft's DrawContext (net.minecraft.client.gui.DrawContext): draws into a BufferedImage in GUI coordinates (scaled by the window's GUI scale).
package net.minecraft;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.List;

public class class_332 {
    private final class_310 client;
    private final Graphics2D graphics;

    public class_332(class_310 client, BufferedImage image) {
        this.client = client;
        this.graphics = image.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /** GUI scale. */
    private Graphics2D prepared() {
        double scale = client.method_22683().method_4495();
        graphics.setTransform(AffineTransform.getScaleInstance(scale, scale));
        return graphics;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Graphics2D g = prepared();
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_25296(int startX, int startY, int endX, int endY, int colorStart, int colorEnd) {
        Graphics2D g = prepared();
        g.setPaint(new GradientPaint(0, startY, new Color(colorStart, true), 0, endY, new Color(colorEnd, true)));
        g.fillRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(endX - startX), Math.abs(endY - startY));
    }

    /** Draws one line of text; returns the x where it ends. A color without alpha is drawn opaque, as the game does. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return x;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Graphics2D g = prepared();
        g.setFont(textRenderer.font());
        // AWT draws text from its baseline, so the text goes 7 GUI pixels below y to bring its top
        // near y, where the game places the top of the glyphs.
        int baseline = y + 7;
        if (shadow) {
            int shadowColor = (color & 0xFF000000) | (((color >> 16) & 0xFF) / 4) << 16 | (((color >> 8) & 0xFF) / 4) << 8 | (color & 0xFF) / 4;
            g.setColor(new Color(shadowColor, true));
            g.drawString(text, x + 1, baseline + 1);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, baseline);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    /** Word-wraps the text to the width, one line every font height. */
    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {
        List<String> lines = textRenderer.wrap(text.getString(), width);
        for (int i = 0; i < lines.size(); i++) method_51433(textRenderer, lines.get(i), x, y + i * textRenderer.field_2000, color, false);
    }

    /**
     * Disposes the AWT graphics, so nothing more can be drawn through this context, unlike the
     * game's draw(), which only flushes buffered drawing.
     */
    public void method_51452() {
        graphics.dispose();
    }
}
