// Stand-in for Cobblemon's NPCRenderer (com.cobblemon.mod.common.client.render.npc.NPCRenderer), for building and running the mod here.
package com.cobblemon.mod.common.client.render.npc;

import com.cobblemon.mod.common.entity.npc.NPCEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

/** NPC models are not drawn here; the renderer only names the texture an NPC would use. */
public class NPCRenderer {
    public NPCRenderer(class_5617.class_5618 context) {
    }

    /** {@code <namespace>:textures/npcs/<path>.png} of the NPC's resource identifier. */
    public class_2960 getTextureLocation(NPCEntity entity) {
        class_2960 id = entity.getResourceIdentifier();
        if (id == null) id = class_2960.method_60655("cobblemon", "standard");
        return class_2960.method_60655(id.method_12836(), "textures/npcs/" + id.method_12832() + ".png");
    }

    public void render(NPCEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
    }
}
