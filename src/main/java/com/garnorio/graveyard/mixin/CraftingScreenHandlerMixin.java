/*
 * Adds server-side guards for staff recipes in the crafting table. Whenever the grid changes, the
 * matching crafting recipe is looked up. If StaffRecipeLock reports that recipe locked for the
 * player, the result slot is emptied on the server and the client, and the vanilla result update
 * is cancelled. A second hook stops shift-click moves out of result slot 0 when that slot refuses
 * the take.
 */
package com.garnorio.graveyard.mixin;

import com.garnorio.graveyard.util.StaffRecipeLock;

import java.util.Optional;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CraftingMenu.class)
public abstract class CraftingScreenHandlerMixin {

    @Inject(method = "slotChangedCraftingGrid", at = @At("HEAD"), cancellable = true)
    private static void graveyard$requireKnownStaffRecipe(AbstractContainerMenu handler, Level world, Player player,
            CraftingContainer craftingInventory, ResultContainer resultInventory, CallbackInfo info) {
        // Client-side calls and non-server players fall through to vanilla, so the lock is judged
        // only where a ServerPlayer is available.
        if (world.f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        Optional<CraftingRecipe> match = world.m_7654_().m_129894_()
                .m_44015_(RecipeType.f_44107_, craftingInventory, world);
        // Without a match, or with an unlocked recipe, vanilla computes the result as usual.
        if (match.isEmpty() || !StaffRecipeLock.isLocked(serverPlayer, match.get())) {
            return;
        }
        // Withhold the locked recipe's result server-side and push an empty result slot to the client.
        resultInventory.m_6836_(0, ItemStack.f_41583_);
        // Slot 0 is the result slot. Recording the empty stack on the menu as well keeps it
        // consistent with what the packet below tells the client.
        handler.m_150404_(0, ItemStack.f_41583_);
        // The packet carries the menu's container id and state id, so the client applies it to the
        // open crafting menu.
        serverPlayer.f_8906_.m_9829_(new ClientboundContainerSetSlotPacket(handler.f_38840_,
                handler.m_182425_(), 0, ItemStack.f_41583_));
        // Cancelling skips vanilla's own result computation, which would otherwise put the locked
        // output back.
        info.cancel();
    }

    // Refuse shift-clicking the result slot when that slot would not allow taking its output.
    @Inject(method = "quickMoveStack", at = @At("HEAD"), cancellable = true)
    private void graveyard$blockLockedStaffShiftClick(Player player, int slot,
            CallbackInfoReturnable<ItemStack> info) {
        CraftingMenu self = (CraftingMenu)(Object)this;
        // Returning an empty stack makes the move do nothing. Other slots, and a result slot that
        // allows taking, keep vanilla behaviour.
        if (slot == 0 && !self.f_38839_.get(0).m_8010_(player)) {
            info.setReturnValue(ItemStack.f_41583_);
        }
    }
}
