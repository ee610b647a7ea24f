package com.garnorio.graveyard.blocks;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

import org.jetbrains.annotations.Nullable;

/**
 * A log or wood that may smolder. An axe strips it into its stripped form, which keeps its axis
 * and whether it smolders.
 */
public class SmolderingPillarBlock extends RotatedPillarBlock implements SmolderingWood {
    /** The stripped form; null for a block that is already stripped. */
    @Nullable
    private final Supplier<? extends Block> stripped;

    public SmolderingPillarBlock(Properties settings, @Nullable Supplier<? extends Block> stripped) {
        super(settings);
        this.stripped = stripped;
        this.m_49959_(this.m_49966_().m_61124_(SMOLDERING, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(SMOLDERING);
    }

    /** The stripped counterpart of the state, or null when there is none. */
    @Nullable
    public BlockState strippedState(BlockState state) {
        return this.stripped == null ? null : this.stripped.get().m_152465_(state);
    }
}
