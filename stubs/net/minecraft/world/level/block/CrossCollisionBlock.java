// Stand-in for Minecraft's CrossCollisionBlock: a post with a flag for each horizontal side.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CrossCollisionBlock extends Block {
    public CrossCollisionBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        for (Direction side : Direction.Plane.HORIZONTAL)
            builder.m_61104_(PipeBlock.f_55154_.get(side));
        builder.m_61104_(BlockStateProperties.f_61362_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        // A fixed post for any side flags; the game adds arms per connected side.
        return m_49796_(6, 0, 6, 10, 16, 10);
    }
}
