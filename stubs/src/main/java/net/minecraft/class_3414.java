// Stand-in for Minecraft's SoundEvent (net.minecraft.sound.SoundEvent), for building and running the mod here.
package net.minecraft;

public class class_3414 {
    private final class_2960 field_14533;

    private class_3414(class_2960 id) {
        this.field_14533 = id;
    }

    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }

    public class_2960 method_14833() {
        return field_14533;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3414 sound && sound.field_14533.equals(field_14533);
    }

    @Override
    public int hashCode() {
        return field_14533.hashCode();
    }

    @Override
    public String toString() {
        return field_14533.toString();
    }
}
