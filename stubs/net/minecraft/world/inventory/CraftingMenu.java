// Stand-in for Minecraft's CraftingMenu: a crafting table's grid and result (the player's slots left out).
package net.minecraft.world.inventory;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player player;

    /** The game's takes the player's inventory and the table's position; the stand-in the player. */
    public CraftingMenu(int containerId, Player player) {
        super(containerId);
        this.player = player;
        m_38897_(new ResultSlot(player, craftSlots, resultSlots, 0, 124, 35));
        for (int i = 0; i < 9; i++) {
            m_38897_(new Slot(craftSlots, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        }
    }

    /** slotChangedCraftingGrid: on the server, the result is what the grid's recipe makes, and the client is told. */
    protected static void m_150546_(AbstractContainerMenu menu, Level level, Player player,
            CraftingContainer craftSlots, ResultContainer resultSlots) {
        if (level.f_46443_) {
            return;
        }
        ItemStack result = level.m_7654_().m_129894_().m_44015_(RecipeType.f_44107_, craftSlots, level)
                .map(recipe -> recipe.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_);
        resultSlots.m_6836_(0, result);
        menu.m_150404_(0, result);
        ((ServerPlayer) player).f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(menu.f_38840_, menu.m_182425_(), 0, result));
    }

    @Override
    public void m_6199_(Container container) {
        m_150546_(this, player.m_9236_(), player, craftSlots, resultSlots);
    }

    /** quickMoveStack: a shift-click on the result crafts it into the player's inventory; other slots are not modelled. */
    @Override
    public ItemStack m_7648_(Player player, int slot) {
        Slot clicked = f_38839_.get(slot);
        if (slot != 0 || !clicked.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = clicked.m_7993_().m_41777_();
        if (!player.m_150109_().m_36054_(clicked.m_7993_().m_41777_())) {
            return ItemStack.f_41583_;
        }
        clicked.m_142406_(player, taken);
        return taken;
    }
}
