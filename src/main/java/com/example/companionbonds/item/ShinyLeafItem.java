/*
 * Defines the shiny leaf as an item with only a two-line tooltip. Other code finds it through
 * CompanionItems.isShinyLeafItem and creates new stacks with CompanionItems.shinyLeafStack.
 */
package com.example.companionbonds.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class ShinyLeafItem extends class_1792 {
    public ShinyLeafItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.shiny_leaf").method_27692(class_124.field_1080));
        // The flavor line combines two formats, unlike the single format on the first line.
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.shiny_leaf.flavor").method_27695(class_124.field_1063, class_124.field_1056));
    }
}
