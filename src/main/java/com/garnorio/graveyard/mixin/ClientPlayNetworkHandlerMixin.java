/*
 * Intercepts the client's open-sign-editor packet. When the block entity at the packet's position
 * in the client level is a gravestone, it opens a GravestoneScreen for that entity and cancels the
 * vanilla handler. Any other block entity falls through to the normal sign editor.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;
import com.garnorio.graveyard.gui.GravestoneScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundOpenSignEditorPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPlayNetworkHandlerMixin {

    /**
     * Shadowed client level, used to look up the block entity and block state at the packet's
     * position.
     */
    @Shadow private ClientLevel f_104889_;
    /**
     * Shadowed client instance, passed with the packet to PacketUtils before anything is read.
     */
    @Final @Shadow
    private Minecraft f_104888_;

    @Inject(at = @At("HEAD"), method = "handleOpenSignEditor", cancellable = true)
    public void openSignEditor(ClientboundOpenSignEditorPacket packet, CallbackInfo info) {
        // Runs before the level is read, matching the first step of the vanilla handler it may
        // replace.
        PacketUtils.m_131363_(packet, (ClientGamePacketListener)(Object)this, f_104888_);
        BlockPos blockPos = packet.m_132640_();
        BlockEntity foundEntity = f_104889_.m_7702_(blockPos);

        if (foundEntity instanceof GravestoneBlockEntity) {
            BlockState blockState = f_104889_.m_8055_(blockPos);
            GravestoneBlockEntity signBlockEntity = new GravestoneBlockEntity(blockPos, blockState);
            signBlockEntity.m_142339_(f_104889_);
            // The screen edits the entity already in the level, and false is passed as the
            // screen's second argument.
            Minecraft.m_91087_().m_91152_(new GravestoneScreen((GravestoneBlockEntity) foundEntity, false));
            // Cancelling at HEAD keeps vanilla from also opening its own sign editor for the
            // gravestone.
            info.cancel();
        }
    }
}
