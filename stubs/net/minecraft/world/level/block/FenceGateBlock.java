// Stand-in for Minecraft's FenceGateBlock: a gate facing along a fence line.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public FenceGateBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        // Fixed whatever the facing; the game's shape turns with it.
        return m_49796_(0, 0, 6, 16, 16, 10);
    }
}
