// Stand-in for Minecraft's TransientCraftingContainer: a menu's crafting grid; each change tells the menu.
package net.minecraft.world.inventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Each set tells the owning menu, so a crafting menu recomputes its result.
 */
public class TransientCraftingContainer implements CraftingContainer {
    private final AbstractContainerMenu menu;
    private final ItemStack[] items;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.menu = menu;
        this.items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        menu.m_6199_(this);
    }
}
