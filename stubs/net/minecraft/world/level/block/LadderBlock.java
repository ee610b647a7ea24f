// Stand-in for Minecraft's LadderBlock: a thin ladder against the block behind it.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LadderBlock extends Block {
    /** FACING */
    public static final DirectionProperty f_54337_ = HorizontalDirectionalBlock.f_54117_;

    public LadderBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54337_, BlockStateProperties.f_61362_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        // Always the north-facing box; the game picks the box by facing.
        return m_49796_(0, 0, 13, 16, 16, 16);
    }
}
