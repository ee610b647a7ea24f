// Stand-in for Minecraft's DoorBlock: the lower or upper half of a thin door.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    public DoorBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61374_, BlockStateProperties.f_61401_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        // Fixed box; the game's door shape follows facing, hinge and opening.
        return m_49796_(0, 0, 0, 16, 16, 3);
    }
}
