// Stand-in for Cobblemon's NPCEntity (com.cobblemon.mod.common.entity.npc.NPCEntity), for building and running the mod here.
package com.cobblemon.mod.common.entity.npc;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.npc.NPCClass;

import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class NPCEntity extends class_1314 {
    private NPCClass npc;
    private float renderScale = 1.0F;

    public NPCEntity(class_1937 world) {
        super(CobblemonEntities.NPC, world);
    }

    public NPCClass getNpc() {
        return npc;
    }

    public void setNpc(NPCClass npc) {
        this.npc = npc;
    }

    /** The model/texture id of the NPC's class, or null without a class. */
    public class_2960 getResourceIdentifier() {
        return npc == null ? null : npc.getResourceIdentifier();
    }

    /** The first name of the NPC's class, else the entity type's name. */
    @Override
    public class_2561 method_5477() {
        return npc == null || npc.getNames().isEmpty() ? super.method_5477() : class_2561.method_43470(npc.getNames().get(0));
    }

    public float getRenderScale() {
        return renderScale;
    }

    public boolean getHideNameTag() {
        return npc != null && npc.getHideNameTag();
    }
}
