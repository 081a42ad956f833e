// Stand-in for Minecraft's ResourceFactory (net.minecraft.resource.ResourceFactory), for building and running the mod here.
package net.minecraft;

import java.util.Optional;

public interface class_5912 {
    Optional<class_3298> method_14486(class_2960 id);
}
