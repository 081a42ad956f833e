// Stand-in for Cobblemon's InteractWheelOption (com.cobblemon.mod.common.client.gui.interact.wheel.InteractWheelOption), for building and running the mod here.
package com.cobblemon.mod.common.client.gui.interact.wheel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.minecraft.class_2960;

import org.joml.Vector3f;

public class InteractWheelOption {
    private final String tooltipText;
    private final Function0<Unit> onPress;

    /**
     * Keeps only the tooltip and the action, unlike Cobblemon, which keeps every argument.
     */
    public InteractWheelOption(class_2960 iconResource, class_2960 secondaryIconResource, boolean enabled, String tooltipText,
                               Function0<Vector3f> colour, Function0<Unit> onPress) {
        this.tooltipText = tooltipText;
        this.onPress = onPress;
    }

    /** Translation key of the tooltip. */
    public String getTooltipText() {
        return tooltipText;
    }

    public Function0<Unit> getOnPress() {
        return onPress;
    }
}
