// Stand-in for Minecraft's BedBlock: a two-cell bed, foot and head.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BedBlock extends HorizontalDirectionalBlock {
    /** PART */
    public static final EnumProperty<BedPart> f_49440_ = BlockStateProperties.f_61391_;

    public BedBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Minecraft's bed also has an OCCUPIED property, which the states built by this stub lack.
        builder.m_61104_(f_54117_, f_49440_);
    }

    @Override
    public VoxelShape shape(BlockState state) {
        return m_49796_(0, 0, 0, 16, 9, 16);
    }
}
