package com.garnorio.graveyard.loot;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.garnorio.graveyard.Graveyard;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;

/**
 * Loot table condition that gates chronicle pages in loot on the
 * chroniclePagesInLoot config (default on).
 */
public class PagesInLootCondition implements LootItemCondition {
	/**
	 * Lookup key of the config flag; a missing key counts as enabled.
	 */
	public static final String CONFIG_KEY = "chroniclePagesInLoot";
	public static final PagesInLootCondition INSTANCE = new PagesInLootCondition();
	/**
	 * Stays null until assigned; m_7940_ hands back whatever is stored here.
	 */
	public static LootItemConditionType TYPE;

	private PagesInLootCondition() {
	}

	@Override
	public LootItemConditionType m_7940_() {
		return TYPE;
	}

	@Override
	public boolean test(LootContext context) {
		return Graveyard.getConfig().flag(CONFIG_KEY, true);
	}

	public static class Serializer implements net.minecraft.world.level.storage.loot.Serializer<PagesInLootCondition> {
		@Override
		public void m_6170_(JsonObject json, PagesInLootCondition object, JsonSerializationContext context) {
		}

		@Override
		public PagesInLootCondition m_7561_(JsonObject json, JsonDeserializationContext context) {
			// The condition has no fields, so the JSON is ignored and the one shared instance is
			// always returned.
			return PagesInLootCondition.INSTANCE;
		}
	}
}
