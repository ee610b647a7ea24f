/*
 * Handles sign-text updates for gravestones on the server. At the start of updateSignText it looks
 * up the block entity at the packet's position. If that entity is a gravestone, it passes the
 * player and the filtered lines to tryChangeText. Vanilla handling is not cancelled and continues
 * for every packet.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.FilteredText;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
public class ServerPlayNetworkHandlerMixin {
    @Shadow public ServerPlayer f_9743_;

    @Inject(at = @At("HEAD"), method = "updateSignText(Lnet/minecraft/network/protocol/game/ServerboundSignUpdatePacket;Ljava/util/List;)V")
    private void signUpdate(ServerboundSignUpdatePacket packet, List<FilteredText> signText, CallbackInfo info) {
        f_9743_.m_9243_();
        ServerLevel serverWorld = f_9743_.m_284548_();
        BlockPos blockPos = packet.m_134660_();
        // Positions that fail this level check are ignored here and go straight to vanilla
        // handling.
        if (serverWorld.m_46805_(blockPos)) {
            BlockEntity blockEntity = serverWorld.m_7702_(blockPos);
            // Any other block entity, including vanilla signs, returns early and is left to the
            // vanilla handler.
            if (!(blockEntity instanceof GravestoneBlockEntity signBlockEntity)) {
                return;
            }
            // Receives the lines already filtered by vanilla's listener. Whether the text actually
            // changes is decided inside the gravestone.
            signBlockEntity.tryChangeText(f_9743_, signText);
        }
    }
}
