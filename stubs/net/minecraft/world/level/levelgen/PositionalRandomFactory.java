// Stand-in for Minecraft's PositionalRandomFactory: one seeded random per block position.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class PositionalRandomFactory {
    private final long seed;

    public PositionalRandomFactory(long seed) {
        this.seed = seed;
    }

    /** at */
    public RandomSource m_224542_(BlockPos pos) {
        long mixed = pos.m_123341_() * 3129871L ^ pos.m_123343_() * 116129781L ^ pos.m_123342_();
        // Minecraft shifts this position hash right by 16 bits before the XOR with the seed, but
        // this stub does not.
        return RandomSource.m_216335_(seed ^ mixed * mixed * 42317861L + mixed * 11L);
    }
}
