/*
 * Draws a read-only certificate for one Pokémon from a single server payload, showing the name,
 * the partner, the leaf count, the crown state, friendship and the six party slots. layout sets
 * the box x, y, w, h from the current screen size at init and again at the start of every render,
 * and every drawing offset is measured from that box. Text is trimmed to a pixel width with an
 * ellipsis and drawn centred by two small helpers. Escape is handled here and other keys go to the
 * base class.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenShinyLeafCertificatePayload;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * A parchment certificate for one Pokémon's Shiny Leaves and Shiny Crown, drawn from the server's
 * payload.
 */
public final class ShinyLeafCertificateScreen extends class_437 {
    /** Separator between the packed party names, as in the contest screen payload. */
    private static final String SEP = "\u001f";
    /** Leaf marks drawn on the certificate; more leaves than this are shown as a count beside them. */
    private static final int LEAF_MARKS = 5;
    /**
     * Held as given and read again on every frame; nothing in this screen changes it.
     */
    private final OpenShinyLeafCertificatePayload payload;
    private int x, y, w, h;

    public ShinyLeafCertificateScreen(OpenShinyLeafCertificatePayload payload) {
        super(class_2561.method_43470("Shiny Leaf Certificate"));
        this.payload = payload;
    }

    @Override
    public boolean method_25421() {
        // The game keeps running behind the certificate.
        return false;
    }

    @Override
    protected void method_25426() {
        layout();
    }

    private void layout() {
        // Width is clamped to 260..300 and height to 184..196, leaving margins of 40 and 30 when
        // the screen allows it. For example, a 427-wide screen gives min(300, max(260, 387)) =
        // 300. A 250-wide screen gives 260, which is wider than the screen, so x turns negative
        // and the box overhangs both sides equally.
        w = Math.min(300, Math.max(260, field_22789 - 40));
        h = Math.min(196, Math.max(184, field_22790 - 30));
        x = (field_22789 - w) / 2;
        y = (field_22790 - h) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Redone every frame so a resized window recentres the certificate.
        layout();
        graphics.method_25294(0, 0, field_22789, field_22790, 0x5A000000);
        graphics.method_25294(x - 4, y - 4, x + w + 4, y + h + 4, 0xEE000000);
        graphics.method_25294(x, y, x + w, y + h, 0xFFF2E8C9);
        outline(graphics, x + 4, y + 4, w - 8, h - 8, 0xFFC9A43A);
        outline(graphics, x + 7, y + 7, w - 14, h - 14, 0xFF7FA35A);

        int cx = x + w / 2;
        drawCentered(graphics, "SHINY LEAF CERTIFICATE", cx, y + 16, 0xFF6B5414);
        drawCentered(graphics, "This certifies that", cx, y + 34, 0xFF5C5134);
        drawCentered(graphics, trim(text(payload.pokemonName()), w - 40), cx, y + 48, 0xFF2D2C28);
        drawCentered(graphics, trim("partner of " + text(payload.playerName()) + ",", w - 40), cx, y + 62, 0xFF5C5134);
        // A negative leaf count from the payload is shown as 0, so neither the sentence nor the
        // mark loop ever sees a negative number.
        int leaves = Math.max(0, payload.shinyLeaves());
        drawCentered(graphics, "has gathered " + leaves + (leaves == 1 ? " Shiny Leaf." : " Shiny Leaves."), cx, y + 76, 0xFF5C5134);

        // Five leaf marks, filled for each leaf found.
        int size = 14, gap = 8, lx = cx - (LEAF_MARKS * size + (LEAF_MARKS - 1) * gap) / 2, ly = y + 94;
        // The row of marks is centred on cx: five 14-pixel marks with four 8-pixel gaps span 102
        // pixels, so lx is cx - 51. Mark i is filled when i < leaves, so 3 leaves fill marks 0, 1
        // and 2.
        for (int i = 0; i < LEAF_MARKS; i++) {
            int bx = lx + i * (size + gap);
            boolean found = i < leaves;
            graphics.method_25294(bx, ly, bx + size, ly + size, found ? 0xFFB8C23A : 0xFFDDD3B4);
            graphics.method_25294(bx + 3, ly + 3, bx + size - 3, ly + size - 3, found ? 0xFFF3E36A : 0xFFE9E0C4);
            outline(graphics, bx, ly, size, size, found ? 0xFF7A7A1E : 0xFFB0A482);
        }
        // Past five leaves every mark is already filled, so the total is written after the row at
        // lx + 5 * 22 = lx + 110, one gap beyond the last mark's right edge.
        if (leaves > LEAF_MARKS) {
            graphics.method_51433(field_22793, "×" + leaves, lx + LEAF_MARKS * (size + gap), ly + 3, 0xFF6B5414, false);
        }
        drawCentered(graphics, payload.shinyCrown() ? "♛ Awarded the Shiny Crown ♛" : "The Shiny Crown still awaits.", cx, y + 116,
                payload.shinyCrown() ? 0xFFB8860B : 0xFF8A7F62);
        // The friendship percent is clamped to 0..100 before it is shown.
        drawCentered(graphics, "Friendship: " + Math.max(0, Math.min(100, payload.friendshipPercent())) + "%", cx, y + 130, 0xFFB0457A);

        // The party along the bottom, the certificate's Pokémon (slot numbered from 1) in gold.
        String[] names = (payload.partyNames() == null ? "" : payload.partyNames()).split(SEP, -1);
        // The names above are split with limit -1, which keeps trailing empty entries, so each
        // position stays tied to its party slot even when later slots are empty. The six cells
        // share w - 24 pixels; at w = 300 each cell is 46 wide.
        int cellW = (w - 24) / 6, py = y + h - 32;
        for (int i = 0; i < 6; i++) {
            // A slot past the end of the split names, or holding only whitespace, is shown as a
            // dash in the muted colour.
            boolean filled = i < names.length && !names[i].isBlank();
            String name = filled ? trim(names[i], cellW - 4) : "—";
            // slot() counts from 1, so slot 1 turns cell 0 gold, and 0 or anything above 6
            // highlights no cell. Gold wins over the empty colour as well.
            int color = payload.slot() == i + 1 ? 0xFFB8860B : filled ? 0xFF5C5134 : 0xFFB0A482;
            drawCentered(graphics, name, x + 12 + i * cellW + cellW / 2, py + 8, color);
        }
        // A one-pixel rule is drawn across the certificate just above the party names.
        graphics.method_25294(x + 14, py, x + w - 14, py + 1, 0xFFC9A43A);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen and reports the key as handled; every other key goes to the
        // base handler.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /** Empty or missing text shows as a dash. */
    private static String text(String value) {
        return value == null || value.isBlank() ? "—" : value;
    }

    /**
     * Returns the value unchanged when it fits. Otherwise it drops one character at a time from
     * the end until the text plus the ellipsis fits or only one character is left, so even a tiny
     * width returns at least one character and the ellipsis, which may then overflow.
     */
    private String trim(String value, int maxWidth) {
        if (field_22793.method_1727(value) <= maxWidth) return value;
        String s = value;
        while (s.length() > 1 && field_22793.method_1727(s + "…") > maxWidth) s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    private void drawCentered(class_332 graphics, String text, int cx, int yy, int color) {
        // Centres the text by subtracting half its measured width; with integer division an odd
        // width leans one pixel to the left.
        graphics.method_51433(field_22793, text, cx - field_22793.method_1727(text) / 2, yy, color, false);
    }

    /**
     * Draws four one-pixel strips along the inside edges of the given rectangle, so the outline
     * covers exactly ow by oh and needs no extra space.
     */
    private void outline(class_332 graphics, int ox, int oy, int ow, int oh, int color) {
        graphics.method_25294(ox, oy, ox + ow, oy + 1, color); graphics.method_25294(ox, oy + oh - 1, ox + ow, oy + oh, color);
        graphics.method_25294(ox, oy, ox + 1, oy + oh, color); graphics.method_25294(ox + ow - 1, oy, ox + ow, oy + oh, color);
    }
}
