// Stand-in for Minecraft's ClientGamePacketListener: the client's handlers of the game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
    /** handleOpenSignEditor */
    void m_7365_(ClientboundOpenSignEditorPacket packet);
}
