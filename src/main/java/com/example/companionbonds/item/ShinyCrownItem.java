/*
 * Defines the shiny crown. On the server-side branch, using it opens the default leaf certificate
 * view for that player. It also shows a two-line tooltip.
 */
package com.example.companionbonds.item;

import com.example.companionbonds.system.PartnerCardCommands;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ShinyCrownItem extends class_1792 {
    public ShinyCrownItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Runs only when field_9236 is false and the player is a class_3222, as
        // PartnerCardCommands requires.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            PartnerCardCommands.openLeafCertificateDefault(serverPlayer);
        }
        // The stack is returned as it is, so the crown is not used up.
        return class_1271.method_29237(stack, level.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.shiny_crown").method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.shiny_crown.flavor").method_27695(class_124.field_1063, class_124.field_1056));
    }
}
