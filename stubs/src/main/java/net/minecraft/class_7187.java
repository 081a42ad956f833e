// Stand-in for Minecraft's AnimationHelper (net.minecraft.client.render.entity.animation.AnimationHelper), for building and running the mod here.
package net.minecraft;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

public class class_7187 {
    private class_7187() {}

    /** Applies every bone's keyframes at the running time to the model's parts of that name. */
    public static void method_41827(class_5597<?> model, class_7184 animation, long runningTime, float scale, Vector3f temp) {
        float seconds = method_41826(animation, runningTime);
        for (Map.Entry<String, List<class_7179>> entry : animation.boneAnimations().entrySet()) {
            model.method_41909(entry.getKey()).ifPresent(part -> {
                for (class_7179 transformation : entry.getValue()) {
                    class_7186[] keyframes = transformation.keyframes();
                    int next = 0;
                    while (next < keyframes.length && seconds > keyframes[next].timestamp()) next++;
                    int start = Math.max(0, next - 1);
                    int end = Math.min(keyframes.length - 1, start + 1);
                    float delta = end == start ? 0.0F
                            : class_3532.method_15363((seconds - keyframes[start].timestamp()) / (keyframes[end].timestamp() - keyframes[start].timestamp()), 0.0F, 1.0F);
                    keyframes[end].interpolation().apply(temp, delta, keyframes, start, end, scale);
                    transformation.target().apply(part, temp);
                }
            });
        }
    }

    public static float method_41826(class_7184 animation, long runningTime) {
        float seconds = runningTime / 1000.0F;
        return animation.looping() ? seconds % animation.lengthInSeconds() : seconds;
    }

    public static Vector3f method_41829(float x, float y, float z) {
        return new Vector3f(x * ((float) Math.PI / 180F), y * ((float) Math.PI / 180F), z * ((float) Math.PI / 180F));
    }
}
