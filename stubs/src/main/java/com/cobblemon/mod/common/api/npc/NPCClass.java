// Stand-in for Cobblemon's NPCClass (com.cobblemon.mod.common.api.npc.NPCClass), for building and running the mod here.
package com.cobblemon.mod.common.api.npc;

import java.util.List;

import net.minecraft.class_2960;

public class NPCClass {
    private final class_2960 id;
    private final List<String> names;
    private final class_2960 resourceIdentifier;
    private final float modelScale;
    private final boolean hideNameTag;

    public NPCClass(class_2960 id, List<String> names, class_2960 resourceIdentifier, float modelScale, boolean hideNameTag) {
        this.id = id;
        this.names = names;
        this.resourceIdentifier = resourceIdentifier;
        this.modelScale = modelScale;
        this.hideNameTag = hideNameTag;
    }

    public class_2960 getId() {
        return id;
    }

    public List<String> getNames() {
        return names;
    }

    public class_2960 getResourceIdentifier() {
        return resourceIdentifier;
    }

    public float getModelScale() {
        return modelScale;
    }

    public boolean getHideNameTag() {
        return hideNameTag;
    }
}
