/*
 * Turns keyframed arm and item-pivot animations, read from two JSON resources, into per-frame
 * poses for a right- or left-handed headpat. Callers pass a tick count, usually from
 * HeadpatAnimationState. The first request after startup or after reload() parses both files and
 * caches them as Clips. A Clip holds named bone tracks. Sampling wraps the ticks into the clip
 * length, finds the two keyframes around that time and blends them with smoothstep. A missing
 * file, a missing section or any parse error gives a built-in fallback clip instead.
 */
package com.example.companionbonds.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;

public final class HeadpatAnimation {
    private static final class_2960 RIGHT = class_2960.method_60655("companion_bonds", "animations/headpat/right.animation.json");
    private static final class_2960 LEFT = class_2960.method_60655("companion_bonds", "animations/headpat/left.animation.json");
    /**
     * Cleared by reload() and set by loadIfNeeded() before loading, so each reload parses both
     * files at most once.
     */
    private static boolean loaded;
    private static Clip rightClip = Clip.fallback(false);
    private static Clip leftClip = Clip.fallback(true);

    private HeadpatAnimation() { }

    /**
     * Only marks the cache stale; the files are reread lazily on the next pose request, not here.
     */
    public static void reload() {
        loaded = false;
    }

    public static ArmPose armPose(boolean leftHanded, float partialTick) {
        return armPoseForTicks(leftHanded, HeadpatAnimationState.animationTicks(partialTick));
    }

    public static ArmPose armPose(boolean leftHanded, class_1657 player, float partialTick) {
        return armPoseForTicks(leftHanded, HeadpatAnimationState.animationTicks(player, partialTick));
    }

    /**
     * Both arm overloads end here; the ticks are game ticks, which Clip.sample turns into seconds
     * at 20 per second and wraps into the clip length.
     */
    public static ArmPose armPoseForTicks(boolean leftHanded, float animationTicks) {
        loadIfNeeded();
        Clip clip = leftHanded ? leftClip : rightClip;
        String bone = leftHanded ? "LeftArm" : "RightArm";
        return clip.sample(bone, animationTicks);
    }

    /**
     * Samples the pivot bone at the local player's tick count; unlike armPose there is no
     * per-player overload.
     */
    public static ArmPose itemPose(boolean leftHanded, float partialTick) {
        loadIfNeeded();
        Clip clip = leftHanded ? leftClip : rightClip;
        String itemPivot = leftHanded ? "LeftItemPivot" : "RightItemPivot";
        ArmPose pivot = clip.sample(itemPivot, HeadpatAnimationState.animationTicks(partialTick));
        // A pivot counts as missing only when all six values are exactly zero, which is what
        // sample returns for an absent bone. Otherwise the arm pose is scaled: a rotation of -64
        // becomes -14.08 and a position of -1.85 becomes about -0.065.
        if (!pivot.isZero()) {
            return pivot;
        }
        // Fallback used when the clip has no (or an all-zero) pivot bone.
        return armPose(leftHanded, partialTick).scaled(0.22F, 0.035F);
    }

    private static void loadIfNeeded() {
        if (loaded) {
            return;
        }
        // Set before loading, so a load that falls back is not retried on the next call.
        loaded = true;
        rightClip = load(RIGHT, "headpat_right", false);
        leftClip = load(LEFT, "headpat_left", true);
    }

    private static Clip load(class_2960 location, String animationName, boolean leftHanded) {
        try {
            // Any failure from the lookup through parsing is caught below and becomes the fallback
            // clip, including malformed JSON, a non-object root, or a named entry that is not an
            // object.
            Optional<class_3298> optional = class_310.method_1551().method_1478().method_14486(location);
            if (optional.isEmpty()) {
                return Clip.fallback(leftHanded);
            }
            try (InputStreamReader reader = new InputStreamReader(optional.get().method_14482(), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject animations = root.getAsJsonObject("animations");
                if (animations == null) {
                    return Clip.fallback(leftHanded);
                }
                // Prefers the expected name, else the first object-valued entry; a file whose
                // entries are all non-objects falls back.
                JsonObject animation = animations.has(animationName) ? animations.getAsJsonObject(animationName) : firstObject(animations);
                if (animation == null) {
                    return Clip.fallback(leftHanded);
                }
                return Clip.fromJson(animation, leftHanded);
            }
        } catch (Throwable ignored) {
            return Clip.fallback(leftHanded);
        }
    }

    /**
     * Returns the first entry whose value is a JSON object, in the object's key order, or null
     * when there is none.
     */
    private static JsonObject firstObject(JsonObject object) {
        for (String key : object.keySet()) {
            JsonElement element = object.get(key);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    public record ArmPose(float xRotDeg, float yRotDeg, float zRotDeg, float x, float y, float z) {
        public static final ArmPose ZERO = new ArmPose(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);

        /**
         * Scales the three rotations and the three positions by separate factors; the only caller
         * is the item-pivot fallback.
         */
        public ArmPose scaled(float rotationScale, float positionScale) {
            return new ArmPose(xRotDeg * rotationScale, yRotDeg * rotationScale, zRotDeg * rotationScale,
                    x * positionScale, y * positionScale, z * positionScale);
        }

        public boolean isZero() {
            return xRotDeg == 0.0F && yRotDeg == 0.0F && zRotDeg == 0.0F && x == 0.0F && y == 0.0F && z == 0.0F;
        }
    }

    private static final class Clip {
        private final float lengthSeconds;
        private final List<BoneTrack> bones;

        private Clip(float lengthSeconds, List<BoneTrack> bones) {
            // The 0.05 s floor means sample never wraps by zero or a negative length; a file
            // length of 0 plays as a 0.05 s loop.
            this.lengthSeconds = Math.max(0.05F, lengthSeconds);
            this.bones = bones;
        }

        static Clip fromJson(JsonObject animation, boolean leftHanded) {
            // Defaults to 0.5 s when absent; a non-numeric length throws, and load turns that into
            // the fallback clip.
            float length = animation.has("animation_length") ? animation.get("animation_length").getAsFloat() : 0.5F;
            JsonObject bonesObject = animation.getAsJsonObject("bones");
            List<BoneTrack> tracks = new ArrayList<>();
            if (bonesObject != null) {
                for (String boneName : bonesObject.keySet()) {
                    // A bone value that is not an object throws, and the whole clip falls back. A
                    // missing rotation or position becomes a single zero keyframe.
                    JsonObject boneObject = bonesObject.getAsJsonObject(boneName);
                    Track rotation = Track.fromJson(boneObject.get("rotation"));
                    Track position = Track.fromJson(boneObject.get("position"));
                    tracks.add(new BoneTrack(boneName, rotation, position));
                }
            }
            // No bones section, or an empty one, gives the fallback, so a parsed clip always has
            // at least one track.
            if (tracks.isEmpty()) {
                return fallback(leftHanded);
            }
            return new Clip(length, tracks);
        }

        /**
         * A 0.8 s loop whose last arm keyframe equals the first, so the wrap is seamless. The side
         * factor mirrors the y and z rotations and the x position for the left hand.
         */
        static Clip fallback(boolean leftHanded) {
            String arm = leftHanded ? "LeftArm" : "RightArm";
            String pivot = leftHanded ? "LeftItemPivot" : "RightItemPivot";
            float side = leftHanded ? -1.0F : 1.0F;
            List<BoneTrack> tracks = new ArrayList<>();
            tracks.add(new BoneTrack(arm,
                    Track.of(new Keyframe(0.0F, -64.0F, 12.0F * side, 6.0F * side), new Keyframe(0.4F, -66.0F, -12.0F * side, -6.0F * side), new Keyframe(0.8F, -64.0F, 12.0F * side, 6.0F * side)),
                    Track.of(new Keyframe(0.0F, -0.45F * side, -1.85F, -1.75F), new Keyframe(0.4F, 0.15F * side, -1.90F, -1.82F), new Keyframe(0.8F, -0.45F * side, -1.85F, -1.75F))));
            tracks.add(new BoneTrack(pivot, Track.of(new Keyframe(0.0F, 45.0F, 0.0F, 0.0F)), Track.of(new Keyframe(0.0F, 0.0F, 0.0F, 1.0F))));
            return new Clip(0.80F, tracks);
        }

        ArmPose sample(String boneName, float animationTicks) {
            // Converts to seconds and wraps into [0, length); the second modulo moves negative
            // input forward. In a 0.8 s clip, 30 ticks is 1.5 s and becomes 0.7 s, and -4 ticks is
            // -0.2 s and becomes 0.6 s.
            float time = (((animationTicks / 20.0F) % lengthSeconds) + lengthSeconds) % lengthSeconds;
            // Linear search by name: the first matching track wins, and an unknown bone gives
            // ArmPose.ZERO.
            for (BoneTrack bone : bones) {
                if (!bone.name.equals(boneName)) {
                    continue;
                }
                float[] rot = bone.rotation.sample(time);
                float[] pos = bone.position.sample(time);
                return new ArmPose(rot[0], rot[1], rot[2], pos[0], pos[1], pos[2]);
            }
            return ArmPose.ZERO;
        }
    }

    private record BoneTrack(String name, Track rotation, Track position) { }

    private static final class Track {
        /**
         * A single zero keyframe, shared by every missing or unusable channel.
         */
        private static final Track EMPTY = new Track(List.of(new Keyframe(0.0F, 0.0F, 0.0F, 0.0F)));
        private final List<Keyframe> keyframes;

        private Track(List<Keyframe> keyframes) {
            // Sorted by time because sample scans adjacent pairs; keyframes with equal times keep
            // their input order, since sorting a list stream is stable.
            this.keyframes = keyframes.stream().sorted(Comparator.comparingDouble(k -> k.time)).toList();
        }

        static Track of(Keyframe... keyframes) {
            return new Track(List.of(keyframes));
        }

        static Track fromJson(JsonElement element) {
            if (element == null || element.isJsonNull()) {
                return EMPTY;
            }
            // A bare array is a constant channel: one keyframe at time 0.
            if (element.isJsonArray()) {
                return new Track(List.of(keyframe(0.0F, element)));
            }
            if (!element.isJsonObject()) {
                return EMPTY;
            }
            JsonObject object = element.getAsJsonObject();
            List<Keyframe> frames = new ArrayList<>();
            // Keys are times in seconds. Any NumberFormatException, whether from the key or from a
            // non-numeric string in its value, drops only that keyframe.
            for (String key : object.keySet()) {
                try {
                    frames.add(keyframe(Float.parseFloat(key), object.get(key)));
                } catch (NumberFormatException ignored) {
                }
            }
            return frames.isEmpty() ? EMPTY : new Track(frames);
        }

        float[] sample(float time) {
            if (keyframes.isEmpty()) {
                return new float[]{0.0F, 0.0F, 0.0F};
            }
            if (keyframes.size() == 1) {
                return keyframes.get(0).values();
            }
            // Outside the keyed range these stay the first and last keys, so the clamp below holds
            // the first key's values before the range and the last key's after it.
            Keyframe previous = keyframes.get(0);
            Keyframe next = keyframes.get(keyframes.size() - 1);
            for (int i = 0; i < keyframes.size() - 1; i++) {
                Keyframe a = keyframes.get(i);
                Keyframe b = keyframes.get(i + 1);
                // Inclusive at both ends, so a time exactly on a shared key matches the earlier
                // pair and ends with t = 1.
                if (time >= a.time && time <= b.time) {
                    previous = a;
                    next = b;
                    break;
                }
            }
            // The floor stops two keys with the same time from dividing by zero.
            float span = Math.max(0.0001F, next.time - previous.time);
            float t = Math.max(0.0F, Math.min(1.0F, (time - previous.time) / span));
            // Eases in and out: a linear 0.25 becomes 0.25*0.25*(3-0.5) = 0.15625, while 0.5 stays
            // 0.5.
            t = smoothstep(t);
            // Example with the fallback arm's x rotation: keys -64 at 0 s and -66 at 0.4 s. At 0.1
            // s, t is 0.25, eased to 0.15625, giving -64 - 2*0.15625 = -64.3125.
            return new float[]{lerp(previous.x, next.x, t), lerp(previous.y, next.y, t), lerp(previous.z, next.z, t)};
        }

        /**
         * An object yields its post value, else its pre value, by recursion. An array gives up to
         * three numbers, with missing ones as zero. Anything else, a bare number included, gives
         * zeros.
         */
        private static Keyframe keyframe(float time, JsonElement element) {
            if (element == null || element.isJsonNull()) {
                return new Keyframe(time, 0.0F, 0.0F, 0.0F);
            }
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("post")) {
                    return keyframe(time, object.get("post"));
                }
                if (object.has("pre")) {
                    return keyframe(time, object.get("pre"));
                }
                return new Keyframe(time, 0.0F, 0.0F, 0.0F);
            }
            if (!element.isJsonArray()) {
                return new Keyframe(time, 0.0F, 0.0F, 0.0F);
            }
            JsonArray array = element.getAsJsonArray();
            return new Keyframe(time,
                    array.size() > 0 ? array.get(0).getAsFloat() : 0.0F,
                    array.size() > 1 ? array.get(1).getAsFloat() : 0.0F,
                    array.size() > 2 ? array.get(2).getAsFloat() : 0.0F);
        }

        private static float smoothstep(float t) {
            return t * t * (3.0F - 2.0F * t);
        }

        private static float lerp(float a, float b, float t) {
            return a + (b - a) * t;
        }
    }

    private record Keyframe(float time, float x, float y, float z) {
        float[] values() {
            return new float[]{x, y, z};
        }
    }
}
