// Stand-in for Minecraft's ServerWorld (net.minecraft.server.world.ServerWorld); keeps a log of the particles sent from it and hands its sounds to a listener.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

public class class_3218 extends class_1937 {
    /** A sound played in the world (stand-in log entry). */
    public record Sound(class_3414 sound, double x, double y, double z) {}

    /** A particle burst sent from the world (stand-in log entry). */
    public record Particle(class_2394 particle, double x, double y, double z, int count) {}

    private final List<Particle> particles = new ArrayList<>();
    private Consumer<Sound> soundListener;
    private Consumer<Particle> particleListener;

    public class_3218(class_5321<class_1937> registryKey) {
        super(registryKey, false);
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities()) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        return players;
    }

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities()) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }

    public void method_29199(long timeOfDay) {
        setTimeOfDayValue(timeOfDay);
    }

    /** Records the burst; returns the number of players within 32 blocks it would be sent to. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        Particle entry = new Particle(particle, x, y, z, count);
        particles.add(entry);
        if (particleListener != null) particleListener.accept(entry);
        int sent = 0;
        for (class_3222 player : method_18456()) {
            if (player.method_5649(x, y, z) <= 32.0 * 32.0) sent++;
        }
        return sent;
    }

    @Override
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Every sound reaches the listener; except, category, volume and pitch are ignored, unlike
        // the game's ServerWorld.
        if (soundListener != null) soundListener.accept(new Sound(sound, x, y, z));
    }

    public List<Particle> particles() {
        return particles;
    }

    public void setSoundListener(Consumer<Sound> listener) {
        this.soundListener = listener;
    }

    public void setParticleListener(Consumer<Particle> listener) {
        this.particleListener = listener;
    }

    /** One game tick (stand-in for the real tick(BooleanSupplier)): time, then every entity. */
    public void tick() {
        tickTime();
        for (class_1297 entity : entities()) {
            if (!entity.method_31481()) entity.method_5773();
        }
    }
}
