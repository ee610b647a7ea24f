// Stand-in for Minecraft's InventoryScreen: the survival inventory (its menu is not modelled).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(Player player) {
        super(null, Component.m_237115_("container.crafting"));
    }
}
