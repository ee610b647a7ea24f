/*
 * Item for a single chronicle page, whose page id is kept in the stack's tag under PAGE_KEY. of()
 * writes that id, and pageOf() reads it back for both use and tooltip, rejecting any value that is
 * not a string or fails Chronicle.isValidId. When world.m_5776_() holds, using a page opens it
 * through ChronicleOpener. On a ServerPlayer, use records the page with Chronicle.find and may
 * consume the stack.
 */
package com.garnorio.graveyard.item;

import com.garnorio.graveyard.chronicle.Chronicle;
import com.garnorio.graveyard.chronicle.ChronicleOpener;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class DiaryPageItem extends BlockItem {

	public static final String PAGE_KEY = "page";

	public DiaryPageItem(Block block, Properties settings) {
		super(block, settings);
	}

	public static ItemStack of(Item item, String page) {
		ItemStack stack = new ItemStack(item);
		stack.m_41784_().m_128359_(PAGE_KEY, page);
		return stack;
	}

	@Nullable
	public static String pageOf(ItemStack stack) {
		CompoundTag nbt = stack.m_41783_();
		// 8 is the NBT string tag type
		if (nbt == null || !nbt.m_128425_(PAGE_KEY, 8)) {
			return null;
		}
		String page = nbt.m_128461_(PAGE_KEY);
		return Chronicle.isValidId(page) ? page : null;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(final Level world, final Player user, final InteractionHand hand) {
		ItemStack stack = user.m_21120_(hand);
		String page = pageOf(stack);
		// Stacks without a usable id do nothing, and the stack is returned unchanged through
		// m_19098_.
		if (page == null) {
			return InteractionResultHolder.m_19098_(stack);
		}
		if (world.m_5776_()) {
			ChronicleOpener.open(page);
		}
		if (user instanceof ServerPlayer player) {
			// When Chronicle.find returns false, the code sends the gray already_found notice as
			// an action-bar message, and the page is still consumed below.
			boolean fresh = Chronicle.find(player, page);
			if (!fresh) {
				player.m_5661_(Component.m_237115_("chronicle.graveyard.already_found").m_130940_(ChatFormatting.GRAY), true);
			}
			// The stack shrinks by one unless the player's m_150110_().f_35937_ flag is set.
			if (!player.m_150110_().f_35937_) {
				stack.m_41774_(1);
			}
		}
		return InteractionResultHolder.m_19092_(stack, world.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, final List<Component> tooltip, TooltipFlag context) {
		String page = pageOf(stack);
		if (page != null) {
			// For example, page id intro gives the key chronicle.graveyard.page.intro.title;
			// stacks with invalid ids add no line.
			tooltip.add(Component.m_237115_("chronicle.graveyard.page." + page + ".title").m_130944_(ChatFormatting.ITALIC, ChatFormatting.GRAY));
		}
	}
}
