/*
 * Shows the server's config entries in a two-column panel, with categories on the left and the
 * selected category's options on the right. Clicks change values and send each change back through
 * ConfigMenuUpdateSender. Entries arrive as tab-separated lines in OpenConfigScreenPayload, are
 * parsed once in the constructor, and categories keep first-seen order. layout() recomputes the
 * panel geometry on every draw, and the click handler repeats the drawing arithmetic for
 * hit-testing, so the two must change together. When canEdit is false, category switching still
 * works, but option clicks fall through to the superclass.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenConfigScreenPayload;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class ConfigMenuScreen extends class_437 {
    private static final int PANEL_W = 386;
    private static final int PANEL_H = 236;

    /**
     * Comes from the payload and gates only option clicks, not category selection or scrolling.
     */
    private final boolean canEdit;
    private final List<Option> options = new ArrayList<>();
    private final List<String> categories = new ArrayList<>();
    /**
     * The arrow keys can select a category past the last drawn row; visibleOptions clamps the
     * index again before use.
     */
    private int categoryIndex;
    /**
     * Index of the first visible option row. It is reset to 0 on a category change and clamped
     * both while drawing and on wheel scroll.
     */
    private int scroll;

    /**
     * Panel bounds from the latest layout(). The click and wheel handlers read these, so they use
     * the geometry of the last draw.
     */
    private int x;
    private int y;
    private int w;
    private int h;

    public ConfigMenuScreen(OpenConfigScreenPayload payload) {
        super(class_2561.method_43470("Perfect Partners Config"));
        this.canEdit = payload.canEdit();
        parse(payload.serializedEntries());
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        layout();
    }

    private void layout() {
        // w stays in 320..386 and h in 210..236; for example, field_22789 854 and field_22790 480
        // give w 386, h 236, x 234 and y 122.
        w = Math.min(PANEL_W, Math.max(320, this.field_22789 - 48));
        h = Math.min(PANEL_H, Math.max(210, this.field_22790 - 40));
        x = (this.field_22789 - w) / 2;
        y = (this.field_22790 - h) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Layout runs again here so the panel follows size changes without relying on method_25426
        // alone.
        layout();
        this.method_25420(context, mouseX, mouseY, delta);

        context.method_25294(x - 4, y - 4, x + w + 4, y + h + 4, 0xEE000000);
        context.method_25294(x, y, x + w, y + h, 0xFF142235);
        outline(context, x, y, w, h, 0xFF9ED9E8);
        context.method_25294(x + 6, y + 6, x + w - 6, y + 31, 0xFF223957);
        drawCentered(context, "PERFECT PARTNERS CONFIG", x + w / 2, y + 11, 0xFFFFFFFF);
        String sub = canEdit ? "Click values to change. Left side decreases, right side increases." : "Read-only: operator permission required to edit.";
        drawCentered(context, sub, x + w / 2, y + 22, canEdit ? 0xFFB9FFE4 : 0xFFFFC0C0);

        drawCategories(context, mouseX, mouseY);
        drawOptions(context, mouseX, mouseY);
        drawFooter(context);
    }

    private void drawCategories(class_332 context, int mouseX, int mouseY) {
        int cx = x + 8;
        int cy = y + 40;
        int cw = 96;
        int rowH = 18;
        context.method_25294(cx, cy - 3, cx + cw, y + h - 29, 0xFF0B1725);
        outline(context, cx, cy - 3, cw, h - 66, 0xFF44637A);
        for (int i = 0; i < categories.size(); i++) {
            int yy = cy + i * rowH;
            // Rows that would reach into the footer are skipped; with h 236 that leaves 9 rows, i
            // = 0 to 8.
            if (yy + rowH > y + h - 32) break;
            boolean selected = i == categoryIndex;
            boolean hover = inside(mouseX, mouseY, cx + 3, yy, cw - 6, rowH - 2);
            context.method_25294(cx + 3, yy, cx + cw - 3, yy + rowH - 2, selected ? 0xFF3A668B : hover ? 0xFF243B55 : 0xFF132338);
            context.method_51433(this.field_22793, trim(categories.get(i), cw - 12), cx + 7, yy + 5, selected ? 0xFFFFE78A : 0xFFCFE8F8, false);
        }
    }

    private void drawOptions(class_332 context, int mouseX, int mouseY) {
        int ox = x + 112;
        int oy = y + 40;
        int ow = w - 120;
        int rowH = 28;
        List<Option> visible = visibleOptions();
        // With h 236 this is (236 - 78) / 28 = 5 rows, and 4 rows at the minimum h of 210.
        int maxRows = Math.max(1, (h - 78) / rowH);
        // Clamps scroll so the last page is full; 12 options with 5 rows allow scroll values 0 to
        // 7.
        scroll = Math.max(0, Math.min(scroll, Math.max(0, visible.size() - maxRows)));

        context.method_25294(ox, oy - 3, ox + ow, y + h - 29, 0xFF0B1725);
        outline(context, ox, oy - 3, ow, h - 66, 0xFF44637A);

        for (int row = 0; row < maxRows; row++) {
            int index = scroll + row;
            if (index >= visible.size()) break;
            Option option = visible.get(index);
            int yy = oy + row * rowH;
            boolean hover = inside(mouseX, mouseY, ox + 3, yy, ow - 6, rowH - 2);
            context.method_25294(ox + 3, yy, ox + ow - 3, yy + rowH - 2, hover ? 0xFF233B58 : 0xFF132338);
            // Label and description are cut short to leave 98 px for the value box on the right.
            context.method_51433(this.field_22793, trim(option.label, ow - 98), ox + 8, yy + 4, 0xFFFFFFFF, false);
            context.method_51433(this.field_22793, trim(option.description, ow - 98), ox + 8, yy + 15, 0xFF93AAC0, false);

            String valueLabel = option.displayValue();
            int valueX = ox + ow - 78;
            // Bool values are green when true and red otherwise; every numeric value uses one
            // colour.
            int color = option.type.equals("bool") ? (option.value.equalsIgnoreCase("true") ? 0xFF8DFFB8 : 0xFFFFA6A6) : 0xFFFFE78A;
            context.method_25294(valueX - 4, yy + 5, ox + ow - 8, yy + 22, 0xFF07111D);
            outline(context, valueX - 4, yy + 5, ow - (valueX - ox) - 4, 17, canEdit ? 0xFF6EB9D5 : 0xFF555555);
            drawCentered(context, valueLabel, valueX + (ow - (valueX - ox) - 12) / 2, yy + 10, color);
        }

        if (visible.isEmpty()) {
            context.method_51433(this.field_22793, "No options in this category.", ox + 10, oy + 8, 0xFFB8C7D6, false);
        }
    }

    private void drawFooter(class_332 context) {
        context.method_25294(x + 6, y + h - 23, x + w - 6, y + h - 6, 0xFF223957);
        context.method_51433(this.field_22793, "Wheel: scroll  •  Arrows: category  •  Esc: close", x + 12, y + h - 18, 0xFFCFE8F8, false);
        String count = visibleOptions().size() + " settings";
        context.method_51433(this.field_22793, count, x + w - this.field_22793.method_1727(count) - 12, y + h - 18, 0xFFFFE78A, false);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only the left button is handled; other buttons go straight to the superclass.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);

        int cx = x + 8;
        int cy = y + 40;
        int cw = 96;
        // Hit-testing repeats the layout in drawCategories, so row height 18, its 16 px hit
        // height and the footer cutoff must stay in step with it.
        for (int i = 0; i < categories.size(); i++) {
            int yy = cy + i * 18;
            if (yy + 18 > y + h - 32) break;
            if (inside(mouseX, mouseY, cx + 3, yy, cw - 6, 16)) {
                categoryIndex = i;
                scroll = 0;
                return true;
            }
        }

        // Read-only screens stop here, after category clicks, so options can't be changed.
        if (!canEdit) return super.method_25402(mouseX, mouseY, button);

        int ox = x + 112;
        int oy = y + 40;
        int ow = w - 120;
        int rowH = 28;
        int maxRows = Math.max(1, (h - 78) / rowH);
        List<Option> visible = visibleOptions();
        for (int row = 0; row < maxRows; row++) {
            int index = scroll + row;
            if (index >= visible.size()) break;
            int yy = oy + row * rowH;
            if (inside(mouseX, mouseY, ox + 3, yy, ow - 6, rowH - 2)) {
                Option option = visible.get(index);
                // Clicks in the right 70 px of a row increase the value, and clicks anywhere else
                // on the row, including the label, decrease it. Bool options toggle on either
                // side.
                boolean increase = mouseX >= ox + ow - 70;
                update(option, increase);
                return true;
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount, double vertical) {
        // Uses h from the last layout. Each wheel event moves exactly one row whatever its size,
        // and a negative vertical value scrolls down the list.
        int maxRows = Math.max(1, (h - 78) / 28);
        int max = Math.max(0, visibleOptions().size() - maxRows);
        scroll = Math.max(0, Math.min(max, scroll + (vertical < 0 ? 1 : -1)));
        // Returns true even when scroll could not move.
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            // parse guarantees at least one category, so size() - 1 is never negative.
            categoryIndex = Math.min(categories.size() - 1, categoryIndex + 1);
            scroll = 0;
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_UP) {
            categoryIndex = Math.max(0, categoryIndex - 1);
            scroll = 0;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    private void update(Option option, boolean increase) {
        if (option.type.equals("bool")) {
            // Any value other than true, in any letter case, becomes true.
            option.value = Boolean.toString(!option.value.equalsIgnoreCase("true"));
        } else {
            double current = option.number();
            // For example, a decimal at 0.5 with step 0.25 becomes 0.7500 on increase, and an int
            // already at its max of 5 stays 5 after clamping.
            double next = current + (increase ? option.step : -option.step);
            next = Math.max(option.min, Math.min(option.max, next));
            if (option.type.equals("int")) option.value = Integer.toString((int) Math.round(next));
            else option.value = String.format(Locale.ROOT, "%.4f", next);
        }
        // The local value changes first, and the update is sent on every click, even when clamping
        // left the value unchanged.
        ConfigMenuUpdateSender.send(option.key, option.value);
    }

    private List<Option> visibleOptions() {
        // Clamps categoryIndex and matches categories by exact string; the list is rebuilt on
        // every call from drawing, the footer, clicks and scrolling.
        String category = categories.isEmpty() ? "" : categories.get(Math.max(0, Math.min(categoryIndex, categories.size() - 1)));
        List<Option> out = new ArrayList<>();
        for (Option option : options) {
            if (option.category.equals(category)) out.add(option);
        }
        return out;
    }

    private void parse(String raw) {
        LinkedHashSet<String> seenCategories = new LinkedHashSet<>();
        if (raw == null) raw = "";
        // Each line holds key, category, label, description, type, value, min, max and step, in
        // that order, separated by tabs.
        for (String line : raw.split("\\n")) {
            if (line.isBlank()) continue;
            // The -1 limit keeps trailing empty fields, so a line that ends in empty columns still
            // has 9 parts; any parts after the ninth are ignored.
            String[] p = line.split("\\t", -1);
            // Lines with fewer than 9 fields are dropped silently; duplicate keys are each kept as
            // separate options.
            if (p.length < 9) continue;
            Option option = new Option(
                    p[0],
                    p[1],
                    p[2],
                    p[3],
                    p[4],
                    p[5],
                    parseDouble(p[6]),
                    parseDouble(p[7]),
                    parseDouble(p[8])
            );
            options.add(option);
            seenCategories.add(option.category);
        }
        categories.addAll(seenCategories);
        // Keeps categories non-empty for indexing; with no entries, the General category shows the
        // empty-category message.
        if (categories.isEmpty()) categories.add("General");
    }

    private static double parseDouble(String raw) {
        try {
            return Double.parseDouble(raw);
        } catch (Exception ignored) {
            // Unparseable min, max or step values become 0, and Option then raises a step of 0 to
            // 1.
            return 0.0D;
        }
    }

    /**
     * Draws four 1 px strips along the inside edges of the given rectangle.
     */
    private void outline(class_332 context, int ox, int oy, int ow, int oh, int color) {
        context.method_25294(ox, oy, ox + ow, oy + 1, color);
        context.method_25294(ox, oy + oh - 1, ox + ow, oy + oh, color);
        context.method_25294(ox, oy, ox + 1, oy + oh, color);
        context.method_25294(ox + ow - 1, oy, ox + ow, oy + oh, color);
    }

    private boolean inside(double mouseX, double mouseY, int bx, int by, int bw, int bh) {
        // Half-open: points on the right and bottom edges count as outside.
        return mouseX >= bx && mouseY >= by && mouseX < bx + bw && mouseY < by + bh;
    }

    private void drawCentered(class_332 context, String text, int cx, int y, int color) {
        context.method_51433(this.field_22793, text, cx - this.field_22793.method_1727(text) / 2, y, color, false);
    }

    /**
     * Removes one character at a time until the text plus an ellipsis fits. If nothing fits, the
     * result is the ellipsis alone, and null gives an empty string.
     */
    private String trim(String text, int maxWidth) {
        if (text == null) return "";
        if (this.field_22793.method_1727(text) <= maxWidth) return text;
        String value = text;
        while (!value.isEmpty() && this.field_22793.method_1727(value + "…") > maxWidth) {
            value = value.substring(0, value.length() - 1);
        }
        return value + "…";
    }

    /**
     * One parsed entry; only value is mutable, and update changes it.
     */
    private static final class Option {
        final String key;
        final String category;
        final String label;
        final String description;
        final String type;
        String value;
        final double min;
        final double max;
        final double step;

        Option(String key, String category, String label, String description, String type, String value, double min, double max, double step) {
            this.key = key;
            this.category = category;
            this.label = label;
            this.description = description;
            this.type = type;
            this.value = value;
            this.min = min;
            this.max = max;
            // A non-positive step falls back to 1, so no step is zero.
            this.step = step <= 0 ? 1.0D : step;
        }

        double number() {
            try {
                return Double.parseDouble(value);
            } catch (Exception ignored) {
                // Unparseable values read as min, so the next click steps from min.
                return min;
            }
        }

        /**
         * Types other than bool and int are shown as decimals: 123.4 shows as 123, 12.34 as 12.3
         * and 0.256 as 0.26.
         */
        String displayValue() {
            if (type.equals("bool")) return value.equalsIgnoreCase("true") ? "ON" : "OFF";
            if (type.equals("int")) return Integer.toString((int) Math.round(number()));
            double n = number();
            if (Math.abs(n) >= 100) return String.format(Locale.ROOT, "%.0f", n);
            if (Math.abs(n) >= 10) return String.format(Locale.ROOT, "%.1f", n);
            return String.format(Locale.ROOT, "%.2f", n);
        }
    }
}
