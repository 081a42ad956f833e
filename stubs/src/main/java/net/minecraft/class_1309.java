// Stand-in for Minecraft's LivingEntity (net.minecraft.entity.LivingEntity), for building and running the mod here.
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0F;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    public int field_6213;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(health, method_6063()));
    }

    public float method_6063() {
        // This is fixed at 20 here. Minecraft reads it from the max health attribute.
        return 20.0F;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    /** Server side only: Fabric's ALLOW_DAMAGE may cancel; otherwise the health drops by the amount. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908() == null || method_37908().field_9236 || method_29504()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Health drops by the full amount on every call. There is no armor and no hurt cooldown as
        // in Minecraft.
        method_6033(health - amount);
        if (method_29504()) method_6078(source);
        return true;
    }

    public void method_6078(class_1282 source) {
    }

    // Status effects

    /** Adds the effect, or upgrades a weaker or shorter one of the same type. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        boolean longer = old != null && !old.method_48559() && (effect.method_48559() || effect.method_5584() > old.method_5584());
        boolean upgrade = old == null || effect.method_5578() > old.method_5578() || effect.method_5578() == old.method_5578() && longer;
        if (upgrade) activeStatusEffects.put(effect.method_5579(), effect);
        return upgrade;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return activeStatusEffects.containsKey(effect);
    }

    // Hands

    /** Only players hold items here. */
    public class_1799 method_5998(class_1268 hand) {
        return class_1799.field_8037;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /** Entity tick, then status effects run down; a dead non-player is removed after 20 ticks. */
    @Override
    public void method_5773() {
        super.method_5773();
        Iterator<class_1293> effects = activeStatusEffects.values().iterator();
        while (effects.hasNext()) {
            if (!effects.next().method_5585(this, () -> {})) effects.remove();
        }
        if (method_29504() && ++field_6213 >= 20 && !(this instanceof class_1657)) method_31472();
    }
}
