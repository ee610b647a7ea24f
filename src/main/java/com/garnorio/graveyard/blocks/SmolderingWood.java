package com.garnorio.graveyard.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Charred wood that may smolder, and the way water puts it out.
 */
public interface SmolderingWood {
    BooleanProperty SMOLDERING = BooleanProperty.m_61465_("smoldering");

    /**
     * Puts out smoldering wood at pos, and the other half of a two-block block such as a door;
     * the owner is the entity that caused it, if any.
     */
    static void extinguish(Level world, BlockPos pos, @Nullable Entity owner) {
        BlockState state = world.m_8055_(pos);
        if (!state.m_61138_(SMOLDERING) || !state.m_61143_(SMOLDERING)) {
            return;
        }
        BlockState quenched = state.m_61124_(SMOLDERING, false);
        world.m_7731_(pos, quenched, 11);
        world.m_5594_(null, pos, SoundEvents.f_11914_, SoundSource.BLOCKS, 0.5f, 2.6f);
        world.m_220407_(GameEvent.f_157792_, pos, GameEvent.Context.m_223719_(owner, quenched));
        if (state.m_61138_(BlockStateProperties.f_61401_)) {
            extinguish(world, state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_(), owner);
        }
    }
}
