/*
 * Defines the friendship bracelet as an item that only adds tooltip text. Its battle behaviour
 * comes from FriendshipBraceletHeldItemManager, which finds it through
 * CompanionItems.isFriendshipBraceletItem.
 */
package com.example.companionbonds.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class FriendshipBraceletItem extends class_1792 {
    public FriendshipBraceletItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.bracelet.focus_sash").method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.bracelet.boost").method_27692(class_124.field_1063));
        // The third line combines two formats, unlike the single format used on the first two.
        tooltip.add(class_2561.method_43471("tooltip.companion_bonds.bracelet.promise").method_27695(class_124.field_1076, class_124.field_1056));
        // The extra line with the item id appears only when flag.method_8035() is true.
        if (flag.method_8035()) {
            tooltip.add(class_2561.method_43470("Perfect Partners \u2022 friendship_bracelet").method_27692(class_124.field_1063));
        }
    }
}
