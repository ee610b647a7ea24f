package com.garnorio.graveyard.util;

import com.garnorio.graveyard.init.TGTags;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Scarecrows are the blocks of the {@code graveyard:scarecrows} tag.
 */
public final class Scarecrows {
    private Scarecrows() {
    }

    /** Whether a scarecrow stands in the cube of the given radius around pos. */
    public static boolean isNear(Level world, BlockPos pos, int radius) {
        for (BlockPos at : BlockPos.m_121976_(pos.m_123341_() - radius, pos.m_123342_() - radius, pos.m_123343_() - radius,
                pos.m_123341_() + radius, pos.m_123342_() + radius, pos.m_123343_() + radius)) {
            if (world.m_8055_(at).m_204336_(TGTags.SCARECROWS)) {
                return true;
            }
        }
        return false;
    }
}
