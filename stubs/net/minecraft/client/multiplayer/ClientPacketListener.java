// Stand-in for Minecraft's ClientPacketListener: the client's connection, joined to a player's on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundOpenSignEditorPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.block.entity.SignBlockEntity;

public class ClientPacketListener implements ClientGamePacketListener {
    /** minecraft */
    private final Minecraft f_104888_;
    /** level */
    private ClientLevel f_104889_;
    private final ServerGamePacketListenerImpl server;

    /** Joins the server's connection of a player: each side then handles what the other sends. */
    public ClientPacketListener(Minecraft minecraft, ClientLevel level, ServerGamePacketListenerImpl server) {
        this.f_104888_ = minecraft;
        this.f_104889_ = level;
        this.server = server;
        server.client = this;
        minecraft.f_91073_ = level;
        minecraft.connection = this;
    }

    /** send */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void m_104955_(Packet<?> packet) {
        ((Packet) packet).m_5797_(server);
    }

    /** handleOpenSignEditor: a sign's editor, for a sign block entity made on the spot if the level holds none. */
    @Override
    public void m_7365_(ClientboundOpenSignEditorPacket packet) {
        PacketUtils.m_131363_(packet, this, f_104888_);
        BlockPos pos = packet.m_132640_();
        SignBlockEntity sign;
        if (f_104889_.m_7702_(pos) instanceof SignBlockEntity found) {
            sign = found;
        } else {
            sign = new SignBlockEntity(pos, f_104889_.m_8055_(pos));
            sign.m_142339_(f_104889_);
        }
        f_104888_.m_91152_(new SignEditScreen(sign, packet.isFrontText(), false));
    }
}
