// Stand-in for Minecraft's DamageSource (net.minecraft.entity.damage.DamageSource): a damage type name and the attacker.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 source, class_1297 attacker) {
        // The source argument is dropped, so there is no way to read it back. Minecraft keeps it.
        this.name = name;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + name + ")";
    }
}
