// Stand-in for Minecraft's PositionedSoundInstance (net.minecraft.client.sound.PositionedSoundInstance), for building and running the mod here.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_2960 id;

    /**
     * Only the sound's id is kept; Minecraft's instance also keeps the category, volume and pitch.
     */
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch) {
        this.id = sound.method_14833();
    }

    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return method_4757(sound, pitch, 0.25F);
    }

    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, class_3419.field_15250, volume, pitch);
    }

    @Override
    public class_2960 method_4775() {
        return id;
    }

    @Override
    public String toString() {
        return "SoundInstance[" + id + "]";
    }
}
