// Stand-in for Minecraft's ServerboundSignUpdatePacket: the lines typed in a sign's editor.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;

/**
 * It is never encoded, so the lines keep any length. Minecraft's packet reads each line with a
 * 384-character limit.
 */
public class ServerboundSignUpdatePacket implements Packet<ServerGamePacketListener> {
    private final BlockPos pos;
    private final boolean frontText;
    private final String[] lines;

    public ServerboundSignUpdatePacket(BlockPos pos, boolean frontText, String line1, String line2, String line3, String line4) {
        this.pos = pos;
        this.frontText = frontText;
        this.lines = new String[]{line1, line2, line3, line4};
    }

    /** getPos */
    public BlockPos m_134660_() {
        return pos;
    }

    public boolean isFrontText() {
        return frontText;
    }

    public String[] getLines() {
        return lines;
    }

    @Override
    public void m_5797_(ServerGamePacketListener listener) {
        listener.handleSignUpdate(this);
    }
}
