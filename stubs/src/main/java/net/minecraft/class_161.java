// Stand-in for Minecraft's Advancement (net.minecraft.advancement.Advancement): criteria, requirements and display read from its JSON.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class class_161 {
    private final List<List<String>> requirements;
    private final class_2561 title;
    private final String frame;
    private final boolean announceToChat;

    private class_161(List<List<String>> requirements, class_2561 title, String frame, boolean announceToChat) {
        this.requirements = requirements;
        this.title = title;
        this.frame = frame;
        this.announceToChat = announceToChat;
    }

    static class_161 fromJson(JsonObject json) {
        List<String> criteria = new ArrayList<>();
        if (json.has("criteria")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("criteria").entrySet()) criteria.add(entry.getKey());
        }
        List<List<String>> requirements = new ArrayList<>();
        if (json.has("requirements")) {
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : group.getAsJsonArray()) names.add(name.getAsString());
                requirements.add(names);
            }
        } else {
            for (String criterion : criteria) requirements.add(List.of(criterion));
        }
        class_2561 title = null;
        String frame = "task";
        boolean announce = false;
        if (json.has("display")) {
            JsonObject display = json.getAsJsonObject("display");
            // Minecraft rejects a display with no title; here the title is left null.
            title = display.has("title") ? text(display.get("title")) : null;
            if (display.has("frame")) frame = display.get("frame").getAsString();
            announce = !display.has("announce_to_chat") || display.get("announce_to_chat").getAsBoolean();
        }
        return new class_161(requirements, title, frame, announce);
    }

    /**
     * Reads only a plain string, an object with translate (and fallback), or one with text; style,
     * extra parts and translation arguments are dropped, unlike Minecraft's text codec.
     */
    private static class_2561 text(JsonElement element) {
        if (element.isJsonPrimitive()) return class_2561.method_43470(element.getAsString());
        JsonObject object = element.getAsJsonObject();
        if (object.has("translate")) {
            String fallback = object.has("fallback") ? object.get("fallback").getAsString() : null;
            return class_2561.method_48321(object.get("translate").getAsString(), fallback);
        }
        return class_2561.method_43470(object.has("text") ? object.get("text").getAsString() : "");
    }

    List<List<String>> requirements() {
        return requirements;
    }

    /** The display title, or null when the advancement has no display. */
    public class_2561 title() {
        return title;
    }

    String frame() {
        return frame;
    }

    boolean announceToChat() {
        return announceToChat;
    }
}
