// Stand-in for Minecraft's PacketUtils: the single-threaded stand-in handles every packet on its game thread.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public class PacketUtils {
    /** ensureRunningOnSameThread: always on it in the stand-in. */
    public static <T extends PacketListener> void m_131363_(Packet<T> packet, T listener, Object executor) {
    }
}
