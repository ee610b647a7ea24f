// Stand-in for Minecraft's InventoryMenu: only the members this mod calls.
package net.minecraft.world.inventory;

public abstract class InventoryMenu extends AbstractContainerMenu {
    protected InventoryMenu() {
        super(0);
    }
}
