// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.ModelPart): a part tree with angles; nothing is drawn.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class class_630 {
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final Map<String, class_630> field_3661;
    private class_5603 defaultTransform = class_5603.field_27701;

    public class_630(Map<String, class_630> children) {
        this.field_3661 = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = field_3661.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public boolean method_41919(String name) {
        return field_3661.containsKey(name);
    }

    /** This part and every part below it, depth first. */
    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), field_3661.values().stream().flatMap(class_630::method_32088));
    }

    /**
     * Copies only the three angles, where Minecraft's ModelPart also takes the pivot from the
     * transform.
     */
    public void method_32085(class_5603 transform) {
        field_3654 = transform.field_27705;
        field_3675 = transform.field_27706;
        field_3674 = transform.field_27707;
    }

    public void method_41918(class_5603 transform) {
        this.defaultTransform = transform;
    }

    public void method_41923() {
        method_32085(defaultTransform);
    }

    public void method_41922(org.joml.Vector3f rotation) {
        field_3654 += rotation.x();
        field_3675 += rotation.y();
        field_3674 += rotation.z();
    }
}
