// Stand-in for Minecraft's World (net.minecraft.world.World): a flat world (grass at y=64) with placed blocks and entities kept by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final int GROUND_Y = 64;

    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<class_2338, class_2680> placedBlocks = new HashMap<>();
    private long time;
    private long timeOfDay;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    /** Stand-in part of the world tick: advances the clock. */
    protected void tickTime() {
        time++;
        timeOfDay++;
    }

    protected void setTimeOfDayValue(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    // Entities

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.containsKey(entity.method_5628())) return false;
        entities.put(entity.method_5628(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    /** Every entity in the world, in spawn order (a copy). */
    public List<class_1297> entities() {
        return new ArrayList<>(entities.values());
    }

    public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entityClass.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)) {
                T cast = entityClass.cast(entity);
                if (predicate.test(cast)) found.add(cast);
            }
        }
        return found;
    }

    // Blocks

    public class_2680 method_8320(class_2338 pos) {
        class_2680 placed = placedBlocks.get(pos);
        if (placed != null) return placed;
        int y = pos.method_10264();
        if (y == GROUND_Y) return class_2246.field_10219.method_9564();
        if (y < GROUND_Y && y >= GROUND_Y - 3) return class_2246.field_10566.method_9564();
        if (y < GROUND_Y && y >= -64) return class_2246.field_10340.method_9564();
        return class_2246.field_10124.method_9564();
    }

    /**
     * There is no height check here: Minecraft returns false for positions outside the build
     * limits, but this stub stores any position.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (method_8320(pos) == state) return false;
        placedBlocks.put(pos, state);
        return true;
    }

    /**
     * The move flag is ignored and air is always placed. Minecraft puts the block's fluid state in
     * its place (water stays), and move changes the update flags.
     */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    void dropBlockItem(class_2338 pos, class_2680 state) {
        class_1792 item = state.method_26204().method_8389();
        if (item == class_1802.field_8162) return;
        class_243 center = pos.method_46558();
        class_1542 entity = new class_1542(this, center.field_1352, center.field_1351, center.field_1350, new class_1799(item));
        method_8649(entity);
    }

    /** The position just above the highest non-air block of the column. */
    public class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        int top = GROUND_Y;
        for (class_2338 placed : placedBlocks.keySet()) {
            if (placed.method_10263() == pos.method_10263() && placed.method_10260() == pos.method_10260()) top = Math.max(top, placed.method_10264());
        }
        for (int y = top; y >= -64; y--) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) {
                return new class_2338(pos.method_10263(), y + 1, pos.method_10260());
            }
        }
        return new class_2338(pos.method_10263(), -64, pos.method_10260());
    }

    /**
     * A fixed point here, where Minecraft reads the world's stored spawn position.
     */
    public class_2338 method_43126() {
        return new class_2338(0, GROUND_Y + 1, 0);
    }

    // Sounds

    public abstract void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch);

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }
}
