// Stand-in for Minecraft's TextRenderer (net.minecraft.client.font.TextRenderer): text measured with a real AWT font (DejaVu Sans) at the game's GUI size.
package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final String DEJAVU_SANS = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
    /** Chosen so that widths come out near the game's font (about 6 GUI pixels a character). */
    private static final float FONT_SIZE = 10.0F;
    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

    public final int field_2000 = 9;
    private final Font font;

    public class_327() {
        Font base;
        try {
            base = Font.createFont(Font.TRUETYPE_FONT, new File(DEJAVU_SANS));
        } catch (Exception e) {
            base = new Font(Font.SANS_SERIF, Font.PLAIN, 1);
        }
        this.font = base.deriveFont(FONT_SIZE);
    }

    /** The AWT font text is drawn with (stand-in, for the draw context). */
    Font font() {
        return font;
    }

    public int method_1727(String text) {
        return text == null || text.isEmpty() ? 0 : (int) Math.ceil(font.getStringBounds(text, FRC).getWidth());
    }

    public String method_27523(String text, int maxWidth) {
        int end = text.length();
        while (end > 0 && method_1727(text.substring(0, end)) > maxWidth) end--;
        return text.substring(0, end);
    }

    /** Greedy word wrap to the width; explicit line breaks are kept. */
    List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && method_1727(candidate) > maxWidth) {
                    lines.add(line.toString());
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(candidate);
                }
                while (method_1727(line.toString()) > maxWidth && line.length() > 1) {
                    String head = method_27523(line.toString(), maxWidth);
                    if (head.isEmpty()) head = line.substring(0, 1);
                    lines.add(head);
                    line = new StringBuilder(line.substring(head.length()));
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
