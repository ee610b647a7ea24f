/*
 * Defines a SwordItem-based dagger whose hits can collect blood into vials, and whose m_8102_
 * returns a fixed high value for Blocks.f_50033_ and for glass, iron bars and stained glass
 * blocks. On a qualifying hit, m_7579_ tries the offhand stack first, then fillHotbarVial, then
 * convertHotbarBottle. Each of these either raises an existing VialOfBlood by 0.1 or trades one
 * Items.f_42590_ for a new vial through giveVial. Blood amounts are read and written only through
 * VialOfBlood.getBlood and setBlood.
 */
package com.garnorio.graveyard.item;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.init.TGItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;

public class DaggerItem extends SwordItem {


	public DaggerItem(Tier material, float effectiveDamage, float effectiveSpeed, Properties settings) {
		// Converts effectiveDamage to the value the superclass takes by subtracting the tier's
		// m_6631_ and truncating: 4.5 with m_6631_ of 2.0 passes 2.
		super(material, (int) (effectiveDamage - material.m_6631_()), effectiveSpeed, settings);
	}

	@Override
	public float m_8102_(ItemStack stack, BlockState state) {
		if (state.m_60713_(Blocks.f_50033_)
				|| state.m_60734_() instanceof GlassBlock
				|| state.m_60734_() instanceof IronBarsBlock
				|| state.m_60734_() instanceof StainedGlassBlock
				|| state.m_60734_() instanceof StainedGlassPaneBlock) {
			return 30;
		}
		// Every other block returns 1.5 when it is in the BlockTags.f_278398_ tag and 1.0
		// otherwise.
		return state.m_204336_(BlockTags.f_278398_) ? 1.5F : 1.0F;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		// Blood is collected only from entity types listed in the behaviour.bloodCollectableEntities
		// config entry, and only when the attacker is a player.
		if (target.m_21224_() && Graveyard.getConfig().strings("behaviour.bloodCollectableEntities").contains(target.m_6095_().toString())) {
			if (attacker instanceof Player playerEntity) {
				ItemStack stackOffhand = attacker.m_21206_();
				// Only a vial below 0.8 is topped up; a vial without a tag reads as 0.1 and gains
				// 0.1 per qualifying hit.
				if (stackOffhand.m_150930_(TGItems.VIAL_OF_BLOOD.get()) && VialOfBlood.getBlood(stackOffhand) < 0.8F) {
					VialOfBlood.setBlood(stackOffhand, VialOfBlood.getBlood(stackOffhand) + 0.1F);
				} else if (stackOffhand.m_150930_(Items.f_42590_)) {
					stackOffhand.m_41774_(1);
					// The bottle is used before the vial is made; if m_41619_ then holds for the
					// offhand stack, the vial goes into slot 40, otherwise giveVial gets -1 and
					// places it elsewhere.
					giveVial(playerEntity, stackOffhand.m_41619_() ? 40 : -1);
				} else if (!fillHotbarVial(playerEntity)) {
					convertHotbarBottle(playerEntity);
				}
			}
		}
		return super.m_7579_(stack, target, attacker);
	}

	private static boolean fillHotbarVial(Player player) {
		// Scans slots 0 to 8 in order and fills only the first vial below 0.8, returning whether
		// one was filled.
		for (int slot = 0; slot < 9; slot++) {
			ItemStack candidate = player.m_150109_().m_8020_(slot);
			if (candidate.m_150930_(TGItems.VIAL_OF_BLOOD.get()) && VialOfBlood.getBlood(candidate) < 0.8F) {
				VialOfBlood.setBlood(candidate, VialOfBlood.getBlood(candidate) + 0.1F);
				return true;
			}
		}
		return false;
	}

	private static void convertHotbarBottle(Player player) {
		for (int slot = 0; slot < 9; slot++) {
			ItemStack candidate = player.m_150109_().m_8020_(slot);
			if (candidate.m_150930_(Items.f_42590_)) {
				candidate.m_41774_(1);
				// Same rule as the offhand path: the vial replaces the bottle in its own slot when
				// m_41619_ holds, else it is added anywhere; only the first matching slot is used.
				giveVial(player, candidate.m_41619_() ? slot : -1);
				return;
			}
		}
	}

	private static void giveVial(Player player, int preferredSlot) {
		ItemStack vial = new ItemStack(TGItems.VIAL_OF_BLOOD.get());
		if (preferredSlot >= 0) {
			player.m_150109_().m_6836_(preferredSlot, vial);
		} else if (!player.m_150109_().m_36054_(vial)) {
			player.m_36176_(vial, false);
		}
	}
}
