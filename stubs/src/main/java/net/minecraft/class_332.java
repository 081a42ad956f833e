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

import org.joml.Matrix4f;

public class class_332 {
    private final class_310 client;
    private final Graphics2D graphics;
    private final class_4587 matrices = new class_4587();

    public class_332(class_310 client, BufferedImage image) {
        this.client = client;
        this.graphics = image.createGraphics();
        graphics.setComposite(AlphaComposite.SrcOver);
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public int method_51443() {
        return client.method_22683().method_4502();
    }

    public class_4587 method_51448() {
        return matrices;
    }

    /** GUI scale, then the matrix stack's 2D part. */
    private Graphics2D prepared() {
        double scale = client.method_22683().method_4495();
        Matrix4f m = matrices.method_23760().method_23761();
        AffineTransform transform = AffineTransform.getScaleInstance(scale, scale);
        transform.concatenate(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        graphics.setTransform(transform);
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

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** Draws one line of text; returns the x where it ends. A color without alpha is drawn opaque, as the game does. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) return x;
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        Graphics2D g = prepared();
        g.setFont(textRenderer.font());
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

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    /** Word-wraps the text to the width, one line every font height. */
    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {
        List<String> lines = textRenderer.wrap(text.getString(), width);
        for (int i = 0; i < lines.size(); i++) method_51433(textRenderer, lines.get(i), x, y + i * textRenderer.field_2000, color, false);
    }

    public void method_51452() {
        graphics.dispose();
    }
}
