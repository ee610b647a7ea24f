// Stand-in for Minecraft's ServerGamePacketListener: the server's handlers of the game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ServerGamePacketListener extends PacketListener {
    void handleSignUpdate(ServerboundSignUpdatePacket packet);
}
