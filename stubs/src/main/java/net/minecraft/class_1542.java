// Stand-in for Minecraft's ItemEntity (net.minecraft.entity.ItemEntity), for building and running the mod here.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_5814(x, y, z);
        method_6979(stack);
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    @Override
    public class_2561 method_5477() {
        return stack.method_7964();
    }
}
