// Stand-in for Minecraft's TrapDoorBlock: a thin hatch in the top or bottom of its cell.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public TrapDoorBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Lacks the game's open and powered flags, so the hatch is always shaped shut.
        builder.m_61104_(f_54117_, BlockStateProperties.f_61402_, BlockStateProperties.f_61362_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        return state.m_61143_(BlockStateProperties.f_61402_) == Half.TOP
            ? m_49796_(0, 13, 0, 16, 16, 16) : m_49796_(0, 0, 0, 16, 3, 16);
    }
}
