// Stand-in for Minecraft's AdvancementProgress (net.minecraft.advancement.AdvancementProgress), for building and running the mod here.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final List<List<String>> requirements;
    private final Set<String> obtained = new LinkedHashSet<>();

    class_167(List<List<String>> requirements) {
        this.requirements = requirements;
    }

    /** Done when every requirement group has an obtained criterion (an advancement without criteria never is). */
    public boolean method_740() {
        if (requirements.isEmpty()) return false;
        for (List<String> group : requirements) {
            if (group.stream().noneMatch(obtained::contains)) return false;
        }
        return true;
    }

    public boolean method_743(String criterion) {
        boolean known = requirements.stream().anyMatch(group -> group.contains(criterion));
        return known && obtained.add(criterion);
    }
}
