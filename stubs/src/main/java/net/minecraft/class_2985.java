// Stand-in for Minecraft's PlayerAdvancementTracker (net.minecraft.advancement.PlayerAdvancementTracker), for building and running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the game's tracker, granting a criterion here gives no rewards, sends no progress to the
 * client, saves nothing, and announces without checking the announceAdvancements game rule.
 */
public class class_2985 {
    private final class_3222 owner;
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.owner = owner;
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.comp_1919(), id -> new class_167(advancement.comp_1920().requirements()));
    }

    /** Obtains the criterion; the first time the advancement completes it is announced in chat. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 progress = method_12882(advancement);
        boolean wasDone = progress.method_740();
        if (!progress.method_743(criterion)) return false;
        class_161 value = advancement.comp_1920();
        if (!wasDone && progress.method_740() && value.title() != null && value.announceToChat()) {
            class_124 color = value.frame().equals("challenge") ? class_124.field_1064 : class_124.field_1060;
            class_2561 name = class_2561.method_48322("chat.square_brackets", "[%s]", value.title()).method_27692(color);
            String fallback = switch (value.frame()) {
                case "challenge" -> "%s has completed the challenge %s";
                case "goal" -> "%s has reached the goal %s";
                default -> "%s has made the advancement %s";
            };
            class_2561 message = class_2561.method_48322("chat.type.advancement." + value.frame(), fallback, owner.method_5476(), name);
            owner.field_13995.method_3760().method_43514(message, false);
        }
        return true;
    }
}
