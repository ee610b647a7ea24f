/*
 * Defines a bone display block whose state holds a horizontal facing and one of four variants, 0
 * to 3.
 */
package com.garnorio.graveyard.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A small display of bones that faces a side and comes in four arrangements.
 */
public class VariantBoneDisplayBlock extends HorizontalDirectionalBlock {
    public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 3);

    public VariantBoneDisplayBlock(Properties settings) {
        super(settings);
        // Defaults to facing north in variant 0; the facing property comes from
        // HorizontalDirectionalBlock.
        this.m_49959_(this.m_49966_().m_61124_(f_54117_, Direction.NORTH).m_61124_(VARIANT, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be listed here, or setting them in the constructor would fail.
        builder.m_61104_(f_54117_, VARIANT);
    }
}
