// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random), for building and running the mod here.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new class_6575(new java.util.Random().nextLong());
    }

    float method_43057();

    double method_43058();
}
