// Stand-in for Minecraft's ResourceManager (net.minecraft.resource.ResourceManager), for building and running the mod here.
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 extends class_5912 {
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
