// Stand-in for Minecraft's Transformation (net.minecraft.client.render.entity.animation.Transformation), for building and running the mod here.
package net.minecraft;

import org.joml.Vector3f;

public record class_7179(class_7182 target, class_7186... keyframes) {
    @FunctionalInterface
    public interface class_7180 {
        Vector3f apply(Vector3f dest, float delta, class_7186[] keyframes, int start, int end, float scale);
    }

    @FunctionalInterface
    public interface class_7182 {
        void apply(class_630 part, Vector3f value);
    }

    public static class class_7181 {
        private class_7181() {}

        public static final class_7180 field_37885 = (dest, delta, keyframes, start, end, scale) -> {
            Vector3f a = keyframes[Math.max(0, start - 1)].target();
            Vector3f b = keyframes[start].target();
            Vector3f c = keyframes[end].target();
            Vector3f d = keyframes[Math.min(keyframes.length - 1, end + 1)].target();
            return dest.set(catmullRom(delta, a.x(), b.x(), c.x(), d.x()) * scale,
                    catmullRom(delta, a.y(), b.y(), c.y(), d.y()) * scale,
                    catmullRom(delta, a.z(), b.z(), c.z(), d.z()) * scale);
        };

        private static float catmullRom(float delta, float p0, float p1, float p2, float p3) {
            return 0.5F * (2.0F * p1 + (p2 - p0) * delta + (2.0F * p0 - 5.0F * p1 + 4.0F * p2 - p3) * delta * delta
                    + (3.0F * p1 - p0 - 3.0F * p2 + p3) * delta * delta * delta);
        }
    }

    public static class class_7183 {
        private class_7183() {}

        public static final class_7182 field_37887 = (part, value) -> part.method_41922(value);
    }
}
