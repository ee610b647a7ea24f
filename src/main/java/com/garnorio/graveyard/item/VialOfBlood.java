/*
 * Item that stores a blood amount as a float under the Blood tag key, read and written through
 * getBlood and setBlood and shown as a level in its tooltip.
 */
package com.garnorio.graveyard.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class VialOfBlood extends Item {

	private static final String BLOOD_KEY = "Blood";

	public VialOfBlood() {
		super(new Properties().m_41487_(1));
	}

	public static float getBlood(ItemStack stack) {
		CompoundTag nbtCompound = stack.m_41783_();

		if (nbtCompound == null) {
			// A stack without a tag counts as 0.1, so a newly made vial already holds one step.
			return 0.1F;
		}

		return nbtCompound.m_128457_(BLOOD_KEY);
	}

	public static void setBlood(ItemStack stack, float blood) {
		CompoundTag nbtCompound = stack.m_41784_();

		// Values of 0.9 or more are ignored, leaving the stored amount unchanged.
		if (blood < 0.9F) {
			nbtCompound.m_128350_(BLOOD_KEY, blood);
		}
	}

	@Override
	public void m_7373_(ItemStack stack, @Nullable Level world, final List<Component> tooltip, TooltipFlag context) {
		float blood = 0.0F;
		// Reads the tag directly rather than through getBlood, so when m_41782_ is false blood
		// stays 0.0, which the clamp below shows as level 1.
		if (stack.m_41782_()) {
			blood = stack.m_41783_().m_128457_(BLOOD_KEY);
		}

		// Only values strictly between 0.8 and 0.9 count as full, matching the 0.8 fill limit in
		// DaggerItem and the 0.9 cutoff in setBlood.
		if (blood > 0.8F && blood < 0.9F) {
			tooltip.add(Component.m_237115_("item.graveyard.vial_of_blood.level_full").m_130940_(ChatFormatting.GRAY));
		} else {
			// Level is blood in tenths, truncated and at least 1: 0.5 gives 5 and 0.0 gives 1.
			int level = Math.max(1, (int) (blood * 10));
			tooltip.add(Component.m_237110_("item.graveyard.vial_of_blood.level", level).m_130940_(ChatFormatting.GRAY));
        }

		tooltip.add(Component.m_237115_("item.graveyard.vial_of_blood.lore").m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
		tooltip.add(Component.m_237115_("item.graveyard.vial_of_blood.hint").m_130940_(ChatFormatting.DARK_GRAY));
	}
}
