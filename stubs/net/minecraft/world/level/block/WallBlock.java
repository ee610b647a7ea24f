// Stand-in for Minecraft's WallBlock: a wall with a post flag and a height for each side.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WallBlock extends Block {
    /** UP */
    public static final BooleanProperty f_57949_ = BooleanProperty.m_61465_("up");

    public WallBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_57949_, BlockStateProperties.f_61379_, BlockStateProperties.f_61378_,
            BlockStateProperties.f_61380_, BlockStateProperties.f_61381_, BlockStateProperties.f_61362_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        // A fixed post; the game's shape follows the post flag and side heights.
        return m_49796_(4, 0, 4, 12, 16, 12);
    }
}
