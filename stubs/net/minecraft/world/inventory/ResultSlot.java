// Stand-in for Minecraft's ResultSlot: taking the result uses up one item of each grid slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Uses up one of each grid item; unlike Minecraft, buckets never stay behind.
 */
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
        super(container, slot, x, y);
        this.craftSlots = craftSlots;
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        for (int i = 0; i < craftSlots.m_6643_(); i++) {
            ItemStack left = craftSlots.m_8020_(i).m_41777_();
            if (!left.m_41619_()) {
                left.m_41774_(1);
                craftSlots.m_6836_(i, left.m_41619_() ? ItemStack.f_41583_ : left);
            }
        }
    }
}
