package com.garnorio.graveyard.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A decoration two blocks long, such as lying remains. Like a bed, it has a foot and a head, and
 * FACING points from the foot toward the head.
 */
public class LongDecoBlock extends HorizontalDirectionalBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<BedPart> PART = BlockStateProperties.f_61391_;

    public LongDecoBlock(Properties settings) {
        super(settings);
        this.m_49959_(this.m_49966_().m_61124_(FACING, Direction.NORTH).m_61124_(PART, BedPart.FOOT));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, PART);
    }
}
