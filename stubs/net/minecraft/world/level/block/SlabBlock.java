// Stand-in for Minecraft's SlabBlock: a bottom, top or double slab.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    public SlabBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(BlockStateProperties.f_61397_, SlabType.BOTTOM));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61397_, BlockStateProperties.f_61362_);
    }

    /**
     * Here the shape depends on the state alone, while Minecraft's SlabBlock gives its shape from
     * the state, level, position and collision context.
     */
    @Override
    public VoxelShape shape(BlockState state) {
        return switch (state.m_61143_(BlockStateProperties.f_61397_)) {
            case TOP -> m_49796_(0, 8, 0, 16, 16, 16);
            case BOTTOM -> m_49796_(0, 0, 0, 16, 8, 16);
            case DOUBLE -> Shapes.m_83144_();
        };
    }
}
