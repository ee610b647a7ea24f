// Stand-in for Minecraft's AbstractContainerMenu: the slots of an open container and what the client was told.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();
    /** containerId */
    public final int f_38840_;
    /** remoteSlots: what the client was last told each slot holds. */
    public final Map<Integer, ItemStack> remoteSlots = new HashMap<>();
    private int stateId;

    protected AbstractContainerMenu(int containerId) {
        this.f_38840_ = containerId;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** incrementStateId */
    public int m_182425_() {
        stateId = (stateId + 1) & 32767;
        return stateId;
    }

    /** setRemoteSlot */
    public void m_150404_(int slot, ItemStack stack) {
        remoteSlots.put(slot, stack.m_41777_());
    }

    /** slotsChanged */
    public void m_6199_(Container container) {
    }

    /** quickMoveStack: a shift-click on the slot */
    public abstract ItemStack m_7648_(Player player, int slot);
}
