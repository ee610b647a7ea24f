// Stand-in for Minecraft's RandomSource: a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

import net.minecraft.world.level.levelgen.PositionalRandomFactory;

/**
 * In Minecraft, RandomSource is an interface with several generators; here it is one class
 * wrapping java.util.Random.
 */
public class RandomSource {
    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    /** create */
    public static RandomSource m_216327_() {
        return new RandomSource(new Random());
    }

    /** create(seed) */
    public static RandomSource m_216335_(long seed) {
        return new RandomSource(new Random(seed));
    }

    /** nextInt(bound) */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    /** nextFloat */
    public float m_188501_() {
        return random.nextFloat();
    }

    /** nextDouble */
    public double m_188500_() {
        return random.nextDouble();
    }

    /** nextBoolean */
    public boolean m_188499_() {
        return random.nextBoolean();
    }

    /** nextLong */
    public long m_188505_() {
        return random.nextLong();
    }

    /** forkPositional */
    public PositionalRandomFactory m_188582_() {
        return new PositionalRandomFactory(m_188505_());
    }
}
