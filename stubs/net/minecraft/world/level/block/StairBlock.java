// Stand-in for Minecraft's StairBlock: stairs, shaped here as their lower or upper half.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    /**
     * The base state is ignored.
     */
    public StairBlock(Supplier<BlockState> base, Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61402_,
            BlockStateProperties.f_61398_, BlockStateProperties.f_61362_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        // Only the half slab; the game adds the step, set by facing and shape.
        return state.m_61143_(BlockStateProperties.f_61402_) == Half.TOP
            ? m_49796_(0, 8, 0, 16, 16, 16) : m_49796_(0, 0, 0, 16, 8, 16);
    }
}
