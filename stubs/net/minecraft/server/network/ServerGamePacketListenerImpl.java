// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection on the server.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import org.jetbrains.annotations.Nullable;

public class ServerGamePacketListenerImpl implements ServerGamePacketListener {
    /** player */
    public ServerPlayer f_9743_;
    /** Every packet sent to the client, in order. */
    public final List<Packet<?>> sent = new ArrayList<>();
    /** The client at the other end, once one has joined; it handles what is sent. */
    @Nullable
    public ClientGamePacketListener client;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /** send */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_9829_(Packet<?> packet) {
        sent.add(packet);
        if (client != null) {
            ((Packet) packet).m_5797_(client);
        }
    }

    /** The lines go through the text filter, which a server without one passes through. */
    @Override
    public void handleSignUpdate(ServerboundSignUpdatePacket packet) {
        m_244536_(packet, Arrays.stream(packet.getLines()).map(FilteredText::m_243257_).toList());
    }

    /** updateSignText */
    private void m_244536_(ServerboundSignUpdatePacket packet, List<FilteredText> lines) {
        f_9743_.m_9243_();
        ServerLevel level = f_9743_.m_284548_();
        BlockPos pos = packet.m_134660_();
        if (level.m_46805_(pos) && level.m_7702_(pos) instanceof SignBlockEntity sign) {
            sign.setLines(lines);
        }
    }
}
