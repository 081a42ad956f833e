/*
 * Shows a companion's contest stats panel from the data in an OpenContestScreenPayload and sends
 * the player's choices back to the server. The constructor copies the aura, message and petting
 * settings into mutable fields, and the render pass redraws every section from those fields and
 * the unchanged payload on each frame. Mouse and key handlers reuse the panel origin from
 * layout(), test clicks against rectangles that match the drawn controls, update the local field,
 * then send a payload tagged with payload.slot(). Aura cycling skips effects whose stats are below
 * 255.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.contest.ContestEffect;
import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.network.OpenContestScreenPayload;
import com.example.companionbonds.network.SelectContestEffectPayload;
import com.example.companionbonds.network.ToggleContestMessagesPayload;
import com.example.companionbonds.network.TogglePettingPayload;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class ContestStatsScreen extends class_437 {
    /**
     * Separator for the multi-value string fields in the payload, such as partyNames, which holds
     * up to six names.
     */
    private static final String SEP = "\u001f";
    private static final int PANEL_W = 334;
    private static final int PANEL_H = 220;
    private final OpenContestScreenPayload payload;
    /**
     * Local copies of the payload's settings, changed right away on click so the panel shows the
     * new state without waiting for a server reply.
     */
    private ContestEffect selectedEffect;
    private boolean messagesMuted;
    private boolean pettingDisabled;
    /**
     * Panel origin and size, recomputed by layout(); the click handlers read them, so they rely on
     * the last render or init having run.
     */
    private int x, y, w, h;

    public ContestStatsScreen(OpenContestScreenPayload payload) {
        super(class_2561.method_43470("Perfect Partners"));
        this.payload = payload;
        this.selectedEffect = ContestEffect.selectedEffectFromId(payload.selectedEffect());
        this.messagesMuted = payload.messagesMuted();
        this.pettingDisabled = payload.pettingDisabled();
        // Pushes the petting flag from the payload into the client-wide state as soon as the
        // screen is built, before any click.
        PettingClientState.setEnabled(!pettingDisabled);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    protected void method_25426() {
        layout();
    }

    /**
     * Width is clamped to 286..334 and height to 202..220, then centred. For a 400x240 window: w =
     * min(334, max(286, 288)) = 288, x = 56; h = min(220, max(202, 164)) = 202, y = 19. A window
     * narrower than 286 gives a negative x.
     */
    private void layout() {
        w = Math.min(PANEL_W, Math.max(286, field_22789 - 112));
        h = Math.min(PANEL_H, Math.max(202, field_22790 - 76));
        x = (field_22789 - w) / 2;
        y = (field_22790 - h) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Layout runs again on every frame so the panel follows window resizes without waiting for
        // init.
        layout();
        // Semi-transparent black over the whole window; it is drawn first so the panel sections
        // paint over it.
        graphics.method_25294(0, 0, field_22789, field_22790, 0x5A000000);
        drawShell(graphics);
        drawHeader(graphics);
        drawPartyColumn(graphics, mouseX, mouseY);
        drawStats(graphics);
        drawAuraPreview(graphics, partialTick);
        drawFooter(graphics);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; other buttons go straight to the superclass.
        if (button != 0) return super.method_25402(mouseX, mouseY, button);
        // Row geometry matches drawPartyColumn: six rows, 19 pixels apart and 16 high, starting 66
        // below the panel top.
        int partyX = x + 12, partyY = y + 66;
        for (int i = 0; i < 6; i++) {
            int rowY = partyY + i * 19;
            if (inside(mouseX, mouseY, partyX, rowY, 116, 16)) {
                String[] names = split(payload.partyNames());
                // A click counts only on a non-blank name and when the whole client chain is
                // non-null; the text sent uses a 1-based slot, so row 0 becomes "contest 1".
                if (i < names.length && !names[i].isBlank() && field_22787 != null && field_22787.field_1724 != null && field_22787.field_1724.field_3944 != null) {
                    field_22787.field_1724.field_3944.method_45730("contest " + (i + 1));
                    return true;
                }
            }
        }
        // Hit boxes match drawAuraPreview: the left arrow at +5, the right arrow at +98 (116 -
        // 18), and the messages line below them.
        int auraX = x + 12, auraY = y + h - 37;
        if (inside(mouseX, mouseY, auraX + 5, auraY + 4, 13, 13)) { selectAura(cycleAura(-1)); return true; }
        if (inside(mouseX, mouseY, auraX + 98, auraY + 4, 13, 13)) { selectAura(cycleAura(1)); return true; }
        if (inside(mouseX, mouseY, auraX + 8, auraY + 20, 100, 11)) { toggleMessages(); return true; }
        // Footer rectangle from drawFooter; the petting button sits 72 pixels in from its right
        // edge.
        int footerX = x + 134, footerY = y + h - 37, footerW = w - 146;
        if (inside(mouseX, mouseY, footerX + footerW - 72, footerY + 17, 67, 11)) { togglePetting(); return true; }
        // Close box is one pixel wider and taller than the drawn X button.
        if (inside(mouseX, mouseY, x + w - 31, y + 12, 18, 14)) { method_25419(); return true; }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The main-row and keypad zero clear the aura.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true; }
        if (keyCode == GLFW.GLFW_KEY_LEFT) { selectAura(cycleAura(-1)); return true; }
        if (keyCode == GLFW.GLFW_KEY_RIGHT) { selectAura(cycleAura(1)); return true; }
        if (keyCode == GLFW.GLFW_KEY_0 || keyCode == GLFW.GLFW_KEY_KP_0) { selectAura(ContestEffect.NONE); return true; }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Starts from the current effect's position, or index 0 if it is not found, and walks one step
     * at a time with wraparound until it hits an unlocked effect. AUTO and NONE always pass
     * isUnlocked, so the loop returns a value before its end.
     */
    private ContestEffect cycleAura(int direction) {
        ContestEffect[] all = ContestEffect.values();
        int index = 0;
        for (int i = 0; i < all.length; i++) if (all[i] == selectedEffect) { index = i; break; }
        int step = direction >= 0 ? 1 : -1;
        // i runs up to all.length, so the last candidate is the starting effect itself.
        for (int i = 1; i <= all.length; i++) {
            ContestEffect candidate = all[Math.floorMod(index + step * i, all.length)];
            if (isUnlocked(candidate)) return candidate;
        }
        return ContestEffect.AUTO;
    }

    /**
     * null is never unlocked; AUTO and NONE are always unlocked.
     */
    private boolean isUnlocked(ContestEffect effect) {
        if (effect == null) return false;
        if (effect == ContestEffect.AUTO || effect == ContestEffect.NONE) return true;
        // MASTER needs all five stats at 255 or higher.
        if (effect == ContestEffect.MASTER)
            return payload.cool() >= 255 && payload.beauty() >= 255 && payload.cute() >= 255
                && payload.smart() >= 255 && payload.tough() >= 255;
        // Other effects need their own stat at 255; an effect with no stat stays locked.
        return effect.stat != null && valueFor(effect.stat) >= 255;
    }

    private int valueFor(ContestStat stat) {
        return switch (stat) {
            case COOL -> payload.cool();
            case BEAUTY -> payload.beauty();
            case CUTE -> payload.cute();
            case SMART -> payload.smart();
            case TOUGH -> payload.tough();
        };
    }

    /**
     * Updates the local choice, then sends the effect id with the companion slot.
     */
    private void selectAura(ContestEffect effect) {
        if (effect == null) return;
        selectedEffect = effect;
        ClientPlayNetworking.send(new SelectContestEffectPayload(payload.slot(), effect.id));
    }

    /**
     * Only the slot is sent, not the new value, so the server is expected to flip its own flag in
     * step with this one.
     */
    private void toggleMessages() {
        messagesMuted = !messagesMuted;
        ClientPlayNetworking.send(new ToggleContestMessagesPayload(payload.slot()));
    }

    /**
     * Client-wide petting state and the server toggle are both updated, in the same way as the
     * messages toggle.
     */
    private void togglePetting() {
        pettingDisabled = !pettingDisabled;
        PettingClientState.setEnabled(!pettingDisabled);
        ClientPlayNetworking.send(new TogglePettingPayload(payload.slot()));
    }

    /**
     * Black frame, light border, dark fill, then two inset outlines at 3 and 6 pixels.
     */
    private void drawShell(class_332 graphics) {
        graphics.method_25294(x - 4, y - 4, x + w + 4, y + h + 4, 0xFF000000);
        graphics.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, 0xFFE8DDB0);
        graphics.method_25294(x, y, x + w, y + h, 0xFF18314A);
        outline(graphics, x + 3, y + 3, w - 6, h - 6, 0xFFA8F2D2);
        outline(graphics, x + 6, y + 6, w - 12, h - 12, 0xFFA9A8FF);
    }

    private void drawHeader(class_332 graphics) {
        graphics.method_25294(x + 10, y + 9, x + w - 10, y + 41, 0xFF34284F);
        outline(graphics, x + 10, y + 9, w - 20, 32, 0xFFD7BEFF);
        drawCentered(graphics, "PERFECT PARTNERS", x + w / 2, y + 13, 0xFFFFFFFF);
        drawCentered(graphics, trim(payload.titleLine(), w - 96), x + w / 2, y + 28, 0xFFEDE7FF);
        button(graphics, x + w - 30, y + 12, 17, 13, "X", 0xFF69406D, 0xFFFFD7F8);
    }

    private void drawPartyColumn(class_332 graphics, int mouseX, int mouseY) {
        int px = x + 12, py = y + 66;
        graphics.method_25294(px - 3, py - 3, px + 119, py + 116, 0xFF071421);
        outline(graphics, px - 3, py - 3, 122, 119, 0xFFD6DCFF);
        graphics.method_51433(field_22793, "Party", px + 2, py - 18, 0xFFFFF0C8, false);
        String[] names = split(payload.partyNames());
        for (int i = 0; i < 6; i++) {
            int yy = py + i * 19;
            // payload.slot() is 1-based, so row i is highlighted when the slot equals i + 1.
            boolean selected = payload.slot() == i + 1;
            boolean filled = i < names.length && !names[i].isBlank();
            // The hover colour applies only to filled rows that are not selected, which matches
            // the rows that respond to a click.
            int base = selected ? 0xFF39588C : inside(mouseX, mouseY, px, yy, 116, 16) && filled ? 0xFF263B5E : 0xFF15263D;
            graphics.method_25294(px, yy, px + 116, yy + 16, base);
            outline(graphics, px, yy, 116, 16, selected ? 0xFFFFE484 : 0xFF4E7892);
            graphics.method_51433(field_22793, String.valueOf(i + 1), px + 4, yy + 5, selected ? 0xFFFFE484 : 0xFF8EA6BA, false);
            if (filled) {
                graphics.method_51433(field_22793, trim(names[i], 86), px + 16, yy + 4, 0xFFF7F2DD, false);
            } else {
                graphics.method_51433(field_22793, "Empty", px + 16, yy + 4, 0xFF7A8792, false);
            }
        }
    }

    private void drawStats(class_332 graphics) {
        int sx = x + 134, sy = y + 66, sw = w - 146;
        graphics.method_25294(sx - 3, sy - 3, sx + sw + 3, sy + 100, 0xFF0C1C2D);
        outline(graphics, sx - 3, sy - 3, sw + 6, 103, 0xFFD6DCFF);
        graphics.method_51433(field_22793, "Contest Stats", sx + 2, sy - 18, 0xFFFFF0C8, false);
        drawStat(graphics, ContestStat.COOL, payload.cool(), sx, sy, sw);
        drawStat(graphics, ContestStat.BEAUTY, payload.beauty(), sx, sy + 20, sw);
        drawStat(graphics, ContestStat.CUTE, payload.cute(), sx, sy + 40, sw);
        drawStat(graphics, ContestStat.SMART, payload.smart(), sx, sy + 60, sw);
        drawStat(graphics, ContestStat.TOUGH, payload.tough(), sx, sy + 80, sw);
    }

    private void drawStat(class_332 graphics, ContestStat stat, int value, int x, int y, int w) {
        // Clamped to 0..255; at 255 the row switches to the gold border and a star in place of the
        // number.
        int v = class_3532.method_15340(value, 0, 255); boolean max = v >= 255;
        graphics.method_25294(x, y, x + w, y + 18, max ? 0xFF3B315D : 0xFF1A3048);
        outline(graphics, x, y, w, 18, max ? 0xFFFFE484 : 0xFF2F5870);
        graphics.method_51433(field_22793, stat.symbol + " " + stat.displayName, x + 5, y + 5, 0xFF000000 | stat.accentColor, false);
        String val = max ? "★" : v + "/255";
        graphics.method_51433(field_22793, val, x + w - field_22793.method_1727(val) - 5, y + 5, max ? 0xFFFFE484 : 0xFFFFFFFF, false);
        // Bar width is w - 106 but never below 32; the fill is scaled by v/255. With sw = 142:
        // barW = 36, and v = 128 gives round(18.07) = 18.
        int barX = x + 58, barY = y + 13, barW = Math.max(32, w - 106), fill = Math.round(barW * v / 255f);
        graphics.method_25294(barX, barY, barX + barW, barY + 3, 0xFF071018);
        graphics.method_25294(barX, barY, barX + fill, barY + 3, 0xFF000000 | stat.accentColor);
    }

    /**
     * Left column under the party list: aura name with arrows, a messages line, and six dots
     * orbiting in the effect's accent colour.
     */
    private void drawAuraPreview(class_332 graphics, float partialTick) {
        int vx = x + 12, vy = y + h - 37, vw = 116, vh = 31;
        graphics.method_25294(vx, vy, vx + vw, vy + vh, 0xFF102436);
        outline(graphics, vx, vy, vw, vh, 0xFF6EDFB8);
        button(graphics, vx + 5, vy + 4, 13, 13, "‹", 0xFF24405C, 0xFFFFFFFF);
        button(graphics, vx + vw - 18, vy + 4, 13, 13, "›", 0xFF24405C, 0xFFFFFFFF);
        drawCentered(graphics, trim("Aura: " + selectedEffect.shortName(), 72), vx + vw / 2, vy + 7, 0xFFFFFFFF);
        String msg = messagesMuted ? "Messages: Off" : "Messages: On";
        drawCentered(graphics, msg, vx + vw / 2, vy + 21, messagesMuted ? 0xFF9EA6B0 : 0xFF9FFFE7);
        // The orbit centre is 32 pixels in from the box's right edge; screenTicks() gives 0
        // without a client or level, which leaves the dots still.
        int cx = vx + vw - 32, cy = vy + 11, tick = screenTicks();
        for (int i = 0; i < 6; i++) {
            // The dots are π/3 apart and advance 0.08 radians per tick; partialTick smooths motion
            // between ticks. The orbit is an ellipse, 10 wide and 5 tall.
            double angle = (tick + partialTick) * 0.08 + i * Math.PI / 3.0;
            int px = cx + (int) Math.round(Math.cos(angle) * 10.0), py = cy + (int) Math.round(Math.sin(angle) * 5.0);
            graphics.method_25294(px, py, px + 2, py + 2, 0xFF000000 | selectedEffect.accentColor);
        }
    }

    private void drawFooter(class_332 graphics) {
        int fx = x + 134, fy = y + h - 37, fw = w - 146;
        graphics.method_25294(fx, fy, fx + fw, fy + 31, 0xFF102436);
        outline(graphics, fx, fy, fw, 31, 0xFF8CEACB);
        graphics.method_51433(field_22793, trim(payload.ribbonLine(), fw - 8), fx + 5, fy + 4, 0xFFFFE484, false);
        graphics.method_51433(field_22793, trim(payload.braceletLine(), fw - 84), fx + 5, fy + 15, 0xFFC9D7E6, false);
        button(graphics, fx + fw - 72, fy + 17, 67, 11, pettingDisabled ? "Pet: Off" : "Pet: On", pettingDisabled ? 0xFF4B4B59 : 0xFF245C4B, pettingDisabled ? 0xFFCBD0D8 : 0xFFB8FFE9);
    }

    /**
     * Text is centred horizontally and drawn 3 pixels below the top edge.
     */
    private void button(class_332 graphics, int bx, int by, int bw, int bh, String text, int fill, int color) {
        graphics.method_25294(bx, by, bx + bw, by + bh, fill);
        outline(graphics, bx, by, bw, bh, 0xFFDAC6FF);
        drawCentered(graphics, text, bx + bw / 2, by + 3, color);
    }

    /**
     * Left and top edges are inclusive, right and bottom exclusive.
     */
    private boolean inside(double mx, double my, int bx, int by, int bw, int bh) {
        return mx >= bx && mx < bx + bw && my >= by && my < by + bh;
    }

    /**
     * A null value becomes one empty entry; the -1 limit keeps trailing empty fields, so empty
     * slots at the end still line up with their rows.
     */
    private String[] split(String value) { return (value == null ? "" : value).split(SEP, -1); }

    private String safe(String[] values, int index, String fallback) {
        return values == null || index < 0 || index >= values.length || values[index].isBlank() ? fallback : values[index];
    }

    /**
     * Drops characters one at a time until the text plus "…" fits. At least one character is kept,
     * so very narrow widths can still overflow; null becomes "".
     */
    private String trim(String value, int maxWidth) {
        if (value == null) return "";
        if (field_22793.method_1727(value) <= maxWidth) return value;
        String s = value;
        while (s.length() > 1 && field_22793.method_1727(s + "…") > maxWidth) s = s.substring(0, s.length() - 1);
        return s + "…";
    }

    private void drawCentered(class_332 graphics, String text, int cx, int yy, int color) {
        graphics.method_51433(field_22793, text, cx - field_22793.method_1727(text) / 2, yy, color, false);
    }

    private void outline(class_332 graphics, int ox, int oy, int ow, int oh, int color) {
        // Sizes of 1 or less draw nothing; otherwise the four 1-pixel edges are drawn inside the
        // given box.
        if (ow <= 1 || oh <= 1) return;
        graphics.method_25294(ox, oy, ox + ow, oy + 1, color); graphics.method_25294(ox, oy + oh - 1, ox + ow, oy + oh, color);
        graphics.method_25294(ox, oy, ox + 1, oy + oh, color); graphics.method_25294(ox + ow - 1, oy, ox + ow, oy + oh, color);
    }

    private int screenTicks() {
        return field_22787 != null && field_22787.field_1687 != null ? (int) field_22787.field_1687.method_8510() : 0;
    }
}
