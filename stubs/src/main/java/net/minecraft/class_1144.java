// Stand-in for Minecraft's SoundManager (net.minecraft.client.sound.SoundManager): no audio, it only records what was played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound);
    }

    /** The sounds played so far, in order. */
    public List<class_1113> played() {
        return played;
    }
}
