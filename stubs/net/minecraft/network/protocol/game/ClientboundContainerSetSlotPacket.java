// Stand-in for Minecraft's ClientboundContainerSetSlotPacket: a menu slot's new content, for the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.ItemStack;

public class ClientboundContainerSetSlotPacket implements Packet<ClientGamePacketListener> {
    private final int slot;
    private final ItemStack stack;

    public ClientboundContainerSetSlotPacket(int containerId, int stateId, int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack.m_41777_();
    }

    public ItemStack getItem() {
        return stack;
    }

    /** handle: the stand-in client keeps no menus. */
    @Override
    public void m_5797_(ClientGamePacketListener listener) {
    }
}
