/*
 * Adds the SMOLDERING flag from SmolderingWood to an ordinary door, starting unlit.
 */
package com.garnorio.graveyard.blocks;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * A charred door that may smolder.
 */
public class SmolderingDoorBlock extends DoorBlock implements SmolderingWood {
    public SmolderingDoorBlock(Properties settings) {
        super(settings);
        this.m_49959_(this.m_49966_().m_61124_(SMOLDERING, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The door's own properties must be added first, because the default state used in the
        // constructor carries them too.
        super.m_7926_(builder);
        builder.m_61104_(SMOLDERING);
    }
}
