// Stand-in for Minecraft's Packet: a message handed to a listener on the other side.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
    /** handle */
    void m_5797_(T listener);
}
