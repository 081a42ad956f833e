// Stand-in for Minecraft's LocalRandom (net.minecraft.util.math.random.LocalRandom), for building and running the mod here.
package net.minecraft;

import java.util.Random;

public class class_6575 implements class_5819 {
    private final Random random;

    public class_6575(long seed) {
        this.random = new Random(seed);
    }

    @Override
    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    @Override
    public int method_43054() {
        return random.nextInt();
    }

    @Override
    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    @Override
    public long method_43055() {
        return random.nextLong();
    }

    @Override
    public boolean method_43056() {
        return random.nextBoolean();
    }

    @Override
    public float method_43057() {
        return random.nextFloat();
    }

    @Override
    public double method_43058() {
        return random.nextDouble();
    }

    @Override
    public double method_43059() {
        return random.nextGaussian();
    }
}
