/*
 * Gives a gravestone block a GravestoneBlockEntity and, when a player places it on the server,
 * opens the sign editor on that player's client.
 */
package com.garnorio.graveyard.blocks;

import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundOpenSignEditorPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A gravestone. Placing it asks the player's client to open the editor for its text.
 */
public class GravestoneBlock extends Block implements EntityBlock {
    public GravestoneBlock(Properties settings) {
        super(settings);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GravestoneBlockEntity(pos, state);
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Both checks must hold, so a placer that is not a player, or a missing block entity,
        // leaves the text unwritable. The placer's UUID is stored before the packet goes out, so
        // the lines the editor sends back pass tryChangeText's check.
        if (placer instanceof ServerPlayer player && world.m_7702_(pos) instanceof GravestoneBlockEntity gravestone) {
            gravestone.setEditor(player.m_20148_());
            player.f_8906_.m_9829_(new ClientboundOpenSignEditorPacket(pos, true));
        }
    }
}
