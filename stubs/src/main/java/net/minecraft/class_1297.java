// Stand-in for Minecraft's Entity (net.minecraft.entity.Entity), for building and running the mod here.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger CURRENT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = CURRENT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private float yaw;
    private float pitch;
    public int field_6012;
    protected final class_5819 field_5974 = class_5819.method_43047();
    private boolean removed;
    private final Set<String> commandTags = new HashSet<>();
    private int fireTicks = -1;
    private boolean sneaking;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1937 method_37908() {
        return world;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    // Position, rotation and movement

    public class_243 method_19538() {
        return pos;
    }

    public double method_23317() {
        return pos.field_1352;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    public double method_23321() {
        return pos.field_1350;
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(pos);
    }

    public void method_5814(double x, double y, double z) {
        this.pos = new class_243(x, y, z);
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    /**
     * Only a copy of the name; Minecraft's version also applies the scoreboard team's decoration
     * and adds a hover event and insertion.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch));
    }

    public class_243 method_5720() {
        return method_5631(pitch, yaw);
    }

    protected final class_243 method_5631(float pitch, float yaw) {
        float f = pitch * ((float) Math.PI / 180F);
        float g = -yaw * ((float) Math.PI / 180F);
        float h = (float) Math.cos(g);
        float i = (float) Math.sin(g);
        float j = (float) Math.cos(f);
        float k = (float) Math.sin(f);
        return new class_243(i * j, -k, h * j);
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    // Size and distance

    public float method_17681() {
        return type.method_17685();
    }

    public float method_17682() {
        return type.method_17686();
    }

    public float method_5751() {
        return method_17682() * 0.85F;
    }

    public double method_23320() {
        return method_23318() + method_5751();
    }

    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(method_23317() - half, method_23318(), method_23321() - half, method_23317() + half, method_23318() + method_17682(), method_23321() + half);
    }

    public double method_5649(double x, double y, double z) {
        return pos.method_1028(x, y, z);
    }

    public double method_5858(class_1297 entity) {
        return pos.method_1025(entity.pos);
    }

    // State

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** Nothing rides here. */
    public boolean method_5765() {
        return false;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    public boolean method_5780(String tag) {
        return commandTags.size() < 1024 && commandTags.add(tag);
    }

    public boolean method_31481() {
        return removed;
    }

    /** Removes the entity from its world. */
    public void method_31472() {
        removed = true;
        if (world != null) world.removeEntity(this);
    }

    public boolean method_5809() {
        return fireTicks > 0;
    }

    public int method_20802() {
        return fireTicks;
    }

    public void method_20803(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public void method_5639(float seconds) {
        method_20803(Math.max(fireTicks, (int) Math.ceil(seconds * 20.0F)));
    }

    public void method_5646() {
        this.fireTicks = 0;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    // Names and commands

    public class_2561 method_5477() {
        return type.method_5897();
    }

    public class_2561 method_5476() {
        return method_5477().method_27661();
    }

    public int method_5691() {
        return 0;
    }

    public boolean method_5687(int level) {
        return method_5691() >= level;
    }

    public class_2168 method_5671() {
        class_2165 output = this instanceof class_2165 commandOutput ? commandOutput : class_2165.field_17395;
        return new class_2168(output, pos, world instanceof class_3218 serverWorld ? serverWorld : null, method_5691(), this);
    }

    /** One game tick: age, movement by velocity (then damped), burning. */
    public void method_5773() {
        field_6012++;
        if (velocity.method_1027() > 1.0E-7) {
            pos = pos.method_1019(velocity);
            velocity = new class_243(velocity.field_1352 * 0.546, velocity.field_1351 * 0.98, velocity.field_1350 * 0.546);
        } else {
            velocity = class_243.field_1353;
        }
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) method_5643(new class_1282("on_fire", null, null), 1.0F);
            fireTicks--;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", x=" + method_23317() + ", y=" + method_23318() + ", z=" + method_23321() + "]";
    }
}
