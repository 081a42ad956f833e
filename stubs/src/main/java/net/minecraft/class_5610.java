// Stand-in for Minecraft's ModelPartData (net.minecraft.client.model.ModelPartData), for building and running the mod here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5603 field_27729;
    private final Map<String, class_5610> field_27730 = new LinkedHashMap<>();

    class_5610(class_5603 transform) {
        this.field_27729 = transform;
    }

    /**
     * The builder's cuboids are ignored, and a repeated name drops the old child's own children,
     * which the game carries over to the new child.
     */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(transform);
        field_27730.put(name, child);
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {
        Map<String, class_630> children = new LinkedHashMap<>();
        field_27730.forEach((name, data) -> children.put(name, data.method_32112(textureWidth, textureHeight)));
        class_630 part = new class_630(children);
        part.method_41918(field_27729);
        part.method_32085(field_27729);
        return part;
    }
}
