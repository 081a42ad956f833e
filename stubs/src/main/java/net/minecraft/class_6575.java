// Stand-in for Minecraft's LocalRandom (net.minecraft.util.math.random.LocalRandom), for building and running the mod here.
package net.minecraft;

import java.util.Random;

public class class_6575 implements class_5819 {
    private final Random random;

    public class_6575(long seed) {
        this.random = new Random(seed);
    }

    @Override
    public float method_43057() {
        return random.nextFloat();
    }

    @Override
    public double method_43058() {
        return random.nextDouble();
    }
}
