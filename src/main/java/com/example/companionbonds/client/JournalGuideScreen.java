/*
 * Shows guide pages from an OpenJournalGuidePayload as a paged panel with Prev, Next and Open
 * Tracker buttons. The constructor splits the payload's page string once. Each draw recomputes the
 * panel bounds into x, y, w and h, and the click handler reuses them to hit-test the same button
 * rectangles. Clicks and arrow keys change the page index, and current() clamps it on every draw.
 * Open Tracker passes "contest" to method_45730 on the player's field_3944 when present, then
 * closes the screen.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.network.OpenJournalGuidePayload;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public final class JournalGuideScreen extends class_437 {
    // Record separator between pages; each page is "title|body".
    private static final String PAGE_SEP = "\u001E";

    private final List<GuidePage> pages = new ArrayList<>();
    /**
     * Index into pages; the button and key guards keep it in range, and current() clamps it again.
     */
    private int page;
    /**
     * Bounds from the last layout(), shared by drawing and click hit-testing.
     */
    private int x;
    private int y;
    private int w;
    private int h;

    public JournalGuideScreen(OpenJournalGuidePayload payload) {
        super(class_2561.method_43470("Perfect Partners Journal"));
        parse(payload.pages());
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
        // Width stays within 280 to 330 and height within 190 to 218. A 400 x 240 area gives w =
        // 330, h = 198, x = 35 and y = 21.
        this.w = Math.min(330, Math.max(280, this.field_22789 - 52));
        this.h = Math.min(218, Math.max(190, this.field_22790 - 42));
        this.x = (this.field_22789 - w) / 2;
        this.y = (this.field_22790 - h) / 2;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // Recomputed each frame, so the panel follows size changes even without a new init.
        layout();
        method_25420(graphics, mouseX, mouseY, partialTick);
        graphics.method_25294(x - 4, y - 4, x + w + 4, y + h + 4, 0xEE000000);
        graphics.method_25294(x, y, x + w, y + h, 0xFFE8DFC6);
        outline(graphics, x, y, w, h, 0xFF8B7D53);
        graphics.method_25294(x + 7, y + 7, x + w - 7, y + 31, 0xFFD1C18C);
        GuidePage guidePage = current();
        drawCentered(graphics, guidePage.title, x + w / 2, y + 13, 0xFF413B2A);
        graphics.method_51440(this.field_22793, class_2561.method_43470(guidePage.body), x + 18, y + 42, w - 36, 0xFF2D2C28);

        // These rectangles must match those tested in method_25402; Prev and Next draw greyed when
        // there is no page in that direction.
        drawButton(graphics, x + 12, y + h - 24, 42, 16, "< Prev", page > 0, inside(mouseX, mouseY, x + 12, y + h - 24, 42, 16));
        drawButton(graphics, x + w - 54, y + h - 24, 42, 16, "Next >", page < pages.size() - 1, inside(mouseX, mouseY, x + w - 54, y + h - 24, 42, 16));
        drawButton(graphics, x + w / 2 - 42, y + h - 24, 84, 16, "Open Tracker", true, inside(mouseX, mouseY, x + w / 2 - 42, y + h - 24, 84, 16));
        drawCentered(graphics, (page + 1) + "/" + pages.size(), x + w / 2, y + h - 38, 0xFF5C5134);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; every other button goes straight to the superclass.
        if (button != 0) {
            return super.method_25402(mouseX, mouseY, button);
        }
        if (inside(mouseX, mouseY, x + 12, y + h - 24, 42, 16) && page > 0) {
            page--;
            return true;
        }
        if (inside(mouseX, mouseY, x + w - 54, y + h - 24, 42, 16) && page < pages.size() - 1) {
            page++;
            return true;
        }
        if (inside(mouseX, mouseY, x + w / 2 - 42, y + h - 24, 84, 16)) {
            // With no player or no field_3944 the call is skipped, but the screen still closes.
            if (this.field_22787 != null && this.field_22787.field_1724 != null && this.field_22787.field_1724.field_3944 != null) {
                this.field_22787.field_1724.field_3944.method_45730("contest");
            }
            this.method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    // Escape closes; left/right arrows flip pages.
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.method_25419();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_LEFT && page > 0) {
            page--;
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_RIGHT && page < pages.size() - 1) {
            page++;
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    private void parse(String raw) {
        if (raw == null || raw.isBlank()) {
            pages.add(new GuidePage("Guide", "No guide pages were available."));
            return;
        }
        // Limit -1 keeps trailing empty blocks, and the blank check skips them. Only the first |
        // splits title from body, so a body may contain |, and a block with no | becomes a title
        // with an empty body. A literal backslash followed by n in the body becomes a line break.
        for (String block : raw.split(PAGE_SEP, -1)) {
            if (block.isBlank()) continue;
            String[] parts = block.split("\\|", 2);
            pages.add(new GuidePage(parts.length > 0 ? parts[0] : "Guide", parts.length > 1 ? parts[1].replace("\\n", "\n") : ""));
        }
        // A string of only separators or blanks also gets the placeholder, so current() always has
        // a page.
        if (pages.isEmpty()) {
            pages.add(new GuidePage("Guide", "No guide pages were available."));
        }
    }

    private GuidePage current() {
        page = Math.max(0, Math.min(page, pages.size() - 1));
        return pages.get(page);
    }

    private void drawButton(class_332 graphics, int bx, int by, int bw, int bh, String label, boolean enabled, boolean hover) {
        int outer = enabled ? (hover ? 0xFF6F8F4B : 0xFF596F3C) : 0xFF777777;
        int inner = enabled ? (hover ? 0xFFEAF2C6 : 0xFFDCE7B0) : 0xFFC7C7C7;
        graphics.method_25294(bx, by, bx + bw, by + bh, outer);
        graphics.method_25294(bx + 1, by + 1, bx + bw - 1, by + bh - 1, inner);
        drawCentered(graphics, label, bx + bw / 2, by + 4, enabled ? 0xFF28351E : 0xFF666666);
    }

    private void outline(class_332 graphics, int ox, int oy, int ow, int oh, int color) {
        graphics.method_25294(ox, oy, ox + ow, oy + 1, color);
        graphics.method_25294(ox, oy + oh - 1, ox + ow, oy + oh, color);
        graphics.method_25294(ox, oy, ox + 1, oy + oh, color);
        graphics.method_25294(ox + ow - 1, oy, ox + ow, oy + oh, color);
    }

    private boolean inside(double mouseX, double mouseY, int bx, int by, int bw, int bh) {
        // Half-open test: the right and bottom edges fall outside, matching the filled rectangles.
        return mouseX >= bx && mouseY >= by && mouseX < bx + bw && mouseY < by + bh;
    }

    private void drawCentered(class_332 graphics, String text, int cx, int y, int color) {
        // Centres on cx by subtracting half the text width, rounded down by integer division.
        graphics.method_51433(this.field_22793, text, cx - this.field_22793.method_1727(text) / 2, y, color, false);
    }

    private record GuidePage(String title, String body) { }
}
