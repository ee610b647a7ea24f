// Stand-in for Minecraft's BlockInWorld: a block position of a level, read when asked.
package net.minecraft.world.level.block.state.pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInWorld {
    private final BlockGetter level;
    private final BlockPos pos;

    public BlockInWorld(BlockGetter level, BlockPos pos, boolean loadChunks) {
        this.level = level;
        this.pos = pos;
    }

    /** getState */
    public BlockState m_61168_() {
        return level.m_8055_(pos);
    }
}
