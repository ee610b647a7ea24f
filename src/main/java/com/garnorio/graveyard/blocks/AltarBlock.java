package com.garnorio.graveyard.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The altar the ominous bone staff fragments are set around. A bloody altar shows no fragment
 * hints.
 */
public class AltarBlock extends Block {
    public static final BooleanProperty BLOODY = BooleanProperty.m_61465_("bloody");

    public AltarBlock(Properties settings) {
        super(settings);
        this.m_49959_(this.m_49966_().m_61124_(BLOODY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BLOODY);
    }
}
