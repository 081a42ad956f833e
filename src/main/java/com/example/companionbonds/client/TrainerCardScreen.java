/*
 * Draws a trainer card from one server payload: a title bar with a five-digit ID, a records panel
 * on the left, a partner panel with a friendship bar on the right, and six party cells along the
 * bottom. layout sets the box from the screen size at init and again on every frame, and every
 * other coordinate is an offset from it. Each labelled row puts the label on the left and the
 * value right-aligned, trimmed with an ellipsis so it stops short of the label. Missing text is
 * shown as a dash.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenTrainerCardScreenPayload;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * The trainer card: the player's records on the left, the chosen partner on the right and the
 * party along the bottom, all drawn from the server's payload.
 */
public final class TrainerCardScreen extends class_437 {
    /** Separator between the packed party names, as in the contest screen payload. */
    private static final String SEP = "\u001f";
    /**
     * Held as given and read again on every frame.
     */
    private final OpenTrainerCardScreenPayload payload;
    private int x, y, w, h;

    public TrainerCardScreen(OpenTrainerCardScreenPayload payload) {
        super(class_2561.method_43470("Trainer Card"));
        this.payload = payload;
    }

    @Override
    public boolean method_25421() {
        // The game keeps running behind the card.
        return false;
    }

    @Override
    protected void method_25426() {
        layout();
    }

    private void layout() {
        // Width is clamped to 280..320 and height to 196..206, and the box is centred. On a screen
        // narrower than 280, x turns negative and the card overhangs both sides equally.
        w = Math.min(320, Math.max(280, field_22789 - 40));
        h = Math.min(206, Math.max(196, field_22790 - 30));
        x = (field_22789 - w) / 2;
        y = (field_22790 - h) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Redone every frame so a resized window recentres the card.
        layout();
        graphics.method_25294(0, 0, field_22789, field_22790, 0x5A000000);
        graphics.method_25294(x - 3, y - 3, x + w + 3, y + h + 3, 0xFF000000);
        graphics.method_25294(x, y, x + w, y + h, 0xFF2B5C8A);
        outline(graphics, x + 3, y + 3, w - 6, h - 6, 0xFF9FD3FF);
        graphics.method_25294(x + 8, y + 8, x + w - 8, y + 26, 0xFF163A5C);
        graphics.method_51433(field_22793, "TRAINER CARD", x + 14, y + 13, 0xFFFFE484, false);
        // floorMod keeps the number in 0..99999 for any int, and it is padded to five digits:
        // 123456 shows as IDNo. 23456, and -1 as IDNo. 99999.
        String idText = String.format("IDNo. %05d", Math.floorMod(payload.trainerId(), 100000));
        // Right-aligned by subtracting the text width from the inner right edge of the title bar.
        graphics.method_51433(field_22793, idText, x + w - 14 - field_22793.method_1727(idText), y + 13, 0xFFFFFFFF, false);

        // Left column: the player's own records.
        int lx = x + 12, lw = w / 2 - 18, ly = y + 34;
        // Both columns are w / 2 - 18 wide. At w = 320 that is 142, with the left column at x + 12
        // and the right at x + 166, which leaves a 12-pixel gutter and a 12-pixel right margin.
        panel(graphics, lx, ly, lw, 108);
        row(graphics, "Name", text(payload.playerName()), lx + 5, ly + 5, lw - 10);
        row(graphics, "Money", "$" + payload.money(), lx + 5, ly + 19, lw - 10);
        row(graphics, "Pokédex", String.valueOf(payload.dexCount()), lx + 5, ly + 33, lw - 10);
        // Minutes are zero-padded to two digits, so 3 hours 5 minutes reads 3:05; hours are not
        // padded.
        row(graphics, "Time", payload.playHours() + ":" + String.format("%02d", payload.playMinutes()), lx + 5, ly + 47, lw - 10);
        row(graphics, "Badges", String.valueOf(payload.badgeCount()), lx + 5, ly + 61, lw - 10);
        row(graphics, "Best friends", text(payload.bestFriends()), lx + 5, ly + 75, lw - 10);
        // bestFriends and masterCount are passed through text, so a blank value is shown as a
        // dash.
        row(graphics, "Masters", text(payload.masterCount()), lx + 5, ly + 89, lw - 10);

        // Right column: the partner Pokémon and the firsts.
        int rx = x + w / 2 + 6, rw = w / 2 - 18, ry = y + 34;
        panel(graphics, rx, ry, rw, 108);
        graphics.method_51433(field_22793, trim(text(payload.pokemonName()), rw - 10), rx + 5, ry + 5, 0xFFFFFFFF, false);
        // Clamped to 0..100 so the bar filled below never runs past its track.
        int percent = Math.max(0, Math.min(100, payload.friendshipPercent()));
        row(graphics, "Friendship", percent + "%", rx + 5, ry + 19, rw - 10);
        graphics.method_25294(rx + 5, ry + 30, rx + rw - 5, ry + 33, 0xFF071018);
        // The fill is (rw - 10) * percent / 100 pixels, rounded; at rw = 142 and 50% that is 66 of
        // 132.
        graphics.method_25294(rx + 5, ry + 30, rx + 5 + Math.round((rw - 10) * percent / 100f), ry + 33, 0xFFFF9AD5);
        // The crown mark is appended only when the crown is held; the leaf count itself is not
        // clamped here.
        row(graphics, "Shiny Leaves", payload.shinyLeaves() + (payload.shinyCrown() ? "  ♛" : ""), rx + 5, ry + 40, rw - 10);
        row(graphics, "First partner", text(payload.firstPartner()), rx + 5, ry + 61, rw - 10);
        row(graphics, "First crown", text(payload.firstCrown()), rx + 5, ry + 75, rw - 10);

        // Bottom: the party, with the card's partner slot (numbered from 1) highlighted.
        String[] names = (payload.partyNames() == null ? "" : payload.partyNames()).split(SEP, -1);
        // The names above are split with limit -1, so empty slots keep their positions. There are
        // six cells of (w - 24) / 6 pixels, each drawn 3 pixels narrower to leave a gap; at w =
        // 320 a cell is 49 and its box 46.
        int cellW = (w - 24) / 6, py = y + h - 44;
        graphics.method_51433(field_22793, "Party", x + 12, py, 0xFFFFF0C8, false);
        for (int i = 0; i < 6; i++) {
            int cx = x + 12 + i * cellW, cy = py + 12;
            // slot() counts from 1, so slot 1 selects cell 0 and any value outside 1..6 selects no
            // cell.
            boolean selected = payload.slot() == i + 1;
            boolean filled = i < names.length && !names[i].isBlank();
            graphics.method_25294(cx, cy, cx + cellW - 3, cy + 22, selected ? 0xFF39588C : 0xFF15263D);
            outline(graphics, cx, cy, cellW - 3, 22, selected ? 0xFFFFE484 : 0xFF4E7892);
            // Names are trimmed to cellW - 9 so they sit inside the 3-pixel gap and the outline,
            // then centred within the cellW - 3 box.
            String name = filled ? trim(names[i], cellW - 9) : "—";
            graphics.method_51433(field_22793, name, cx + (cellW - 3 - field_22793.method_1727(name)) / 2, cy + 7, filled ? 0xFFF7F2DD : 0xFF7A8792, false);
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape closes the card and consumes the key.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    private void panel(class_332 graphics, int px, int py, int pw, int ph) {
        graphics.method_25294(px, py, px + pw, py + ph, 0xFF102436);
        outline(graphics, px, py, pw, ph, 0xFFD6DCFF);
    }

    private void row(class_332 graphics, String label, String value, int rx, int ry, int rw) {
        graphics.method_51433(field_22793, label, rx, ry, 0xFF9FD3FF, false);
        // The value gets the row width minus the label width and a 6-pixel gap, then is
        // right-aligned. A small or negative width still leaves one character and the ellipsis.
        String shown = trim(value, rw - field_22793.method_1727(label) - 6);
        graphics.method_51433(field_22793, shown, rx + rw - field_22793.method_1727(shown), ry, 0xFFFFFFFF, false);
    }

    /** Empty or missing text shows as a dash. */
    private static String text(String value) {
        return value == null || value.isBlank() ? "—" : value;
    }

    /**
     * Returns the value if it fits. Otherwise it cuts characters from the end until the rest plus
     * the ellipsis fits, always keeping at least one character.
     */
    private String trim(String value, int maxWidth) {
        if (field_22793.method_1727(value) <= maxWidth) return value;
        String s = value;
        while (s.length() > 1 && field_22793.method_1727(s + "…") > maxWidth) s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    /**
     * Draws four one-pixel strips on the inside edges of the rectangle.
     */
    private void outline(class_332 graphics, int ox, int oy, int ow, int oh, int color) {
        graphics.method_25294(ox, oy, ox + ow, oy + 1, color); graphics.method_25294(ox, oy + oh - 1, ox + ow, oy + oh, color);
        graphics.method_25294(ox, oy, ox + 1, oy + oh, color); graphics.method_25294(ox + ow - 1, oy, ox + ow, oy + oh, color);
    }
}
