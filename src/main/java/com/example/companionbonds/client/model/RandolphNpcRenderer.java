/*
 * Registers itself for the whole Cobblemon NPC entity type and decides per entity whether to draw
 * it with RandolphModel and its own texture, or hand it to a wrapped NPCRenderer. isRandolph makes
 * that choice. The base renderer entry points at the bottom all funnel into render and
 * getTextureLocation.
 */
package com.example.companionbonds.client.model;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.client.render.npc.NPCRenderer;
import com.cobblemon.mod.common.entity.npc.NPCEntity;
import com.example.companionbonds.CompanionBonds;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_922;

public final class RandolphNpcRenderer extends class_922<NPCEntity, RandolphModel<NPCEntity>> {
    private static final class_2960 TEXTURE = CompanionBonds.id("textures/entity/randolph.png");
    private static final String RANDOLPH_TAG = "companion_bonds.randolph";

    private final NPCRenderer fallback;

    public RandolphNpcRenderer(class_5617.class_5618 context) {
        // The model reads its parts from the layer baked under LAYER_LOCATION, so register must
        // have added that layer before any renderer is built.
        super(context, new RandolphModel<>(context.method_32167(RandolphModel.LAYER_LOCATION)), 0.5F);
        this.fallback = new NPCRenderer(context);
    }

    public static void register() {
        EntityModelLayerRegistry.registerModelLayer(RandolphModel.LAYER_LOCATION, RandolphModel::createBodyLayer);
        EntityRendererRegistry.register(CobblemonEntities.NPC, RandolphNpcRenderer::new);
    }

    public class_2960 getTextureLocation(NPCEntity entity) {
        return isRandolph(entity) ? TEXTURE : fallback.getTextureLocation(entity);
    }

    public void render(NPCEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        if (!isRandolph(entity)) {
            fallback.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            return;
        }

        // This is set only on the Randolph path, just before drawing.
        this.field_4673 = 0.45F;
        // Calls the base method_4054 directly; this class's method_4054 forwards to render, so
        // calling it instead would recurse without end.
        super.method_4054(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    protected void method_4042(NPCEntity entity, class_4587 poseStack, float partialTickTime) {
        float scale = 1.0F;
        try {
            // Each factor is tried on its own and left out if its getter throws. For example, a
            // render scale of 1.2 and a model scale of 0.5 give 0.6, and if the model scale throws
            // the result stays 1.2.
            scale *= entity.getRenderScale();
        } catch (Throwable ignored) {
        }

        try {
            if (entity.getNpc() != null) {
                scale *= entity.getNpc().getModelScale();
            }
        } catch (Throwable ignored) {
        }

        poseStack.method_22905(scale, scale, scale);
    }

    @Override
    protected boolean method_4055(NPCEntity entity) {
        try {
            // A hidden tag overrides the base rule; an exception falls through to the base
            // decision.
            if (entity.getHideNameTag()) {
                return false;
            }
        } catch (Throwable ignored) {
        }

        return super.method_4055(entity);
    }

    /**
     * Checks the entity tag, then the resource identifier, then the NPC id, and returns true at
     * the first match; a null entity or a throwing final check gives false.
     */
    public static boolean isRandolph(NPCEntity entity) {
        if (entity == null) {
            return false;
        }

        if (entity.method_5752().contains(RANDOLPH_TAG)) {
            return true;
        }

        try {
            if (CompanionBonds.id("randolph").equals(entity.getResourceIdentifier())) {
                return true;
            }
        } catch (Throwable ignored) {
        }

        try {
            return entity.getNpc() != null && CompanionBonds.id("randolph").equals(entity.getNpc().getId());
        } catch (Throwable ignored) {
            return false;
        }
    }

    // Entry points of the base renderers, routed to the Randolph-aware methods above.
    @Override
    public void method_4054(NPCEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    public class_2960 method_3931(NPCEntity entity) {
        return getTextureLocation(entity);
    }

    protected float method_55831(NPCEntity entity) {
        return super.method_55832(entity);
    }

    protected boolean method_3921(NPCEntity entity) {
        return method_4055(entity);
    }

    public void method_3936(NPCEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
