// Stand-in for Minecraft's ClientboundOpenSignEditorPacket: asks the client to open a sign's editor.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

/**
 * Has no write method or buffer constructor, so it is never encoded, unlike Minecraft's packet.
 */
public class ClientboundOpenSignEditorPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final boolean frontText;

    public ClientboundOpenSignEditorPacket(BlockPos pos, boolean frontText) {
        this.pos = pos;
        this.frontText = frontText;
    }

    /** getPos */
    public BlockPos m_132640_() {
        return pos;
    }

    public boolean isFrontText() {
        return frontText;
    }

    @Override
    public void m_5797_(ClientGamePacketListener listener) {
        listener.m_7365_(this);
    }
}
