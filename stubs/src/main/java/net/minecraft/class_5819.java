// Stand-in for Minecraft's Random (net.minecraft.util.math.random.Random), for building and running the mod here.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new class_6575(new java.util.Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        return new class_6575(seed);
    }

    void method_43052(long seed);

    int method_43054();

    int method_43048(int bound);

    long method_43055();

    boolean method_43056();

    float method_43057();

    double method_43058();

    double method_43059();
}
