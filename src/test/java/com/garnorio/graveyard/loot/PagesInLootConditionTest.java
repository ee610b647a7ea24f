/*
 * Checks that the pages_in_loot condition can be read from JSON by the game's loot condition
 * serializer. It also checks that the condition's result follows the mod config: true with the key
 * on, false with it off.
 */
package com.garnorio.graveyard.loot;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.Graveyard;

import net.minecraft.world.level.storage.loot.Deserializers;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class PagesInLootConditionTest {
    @Test
    void theConditionReadFromJsonFollowsTheConfig() {
        ModLoader.start();
        LootItemCondition condition = Deserializers.createConditionSerializer().create()
                .fromJson("{\"condition\": \"graveyard:pages_in_loot\"}", LootItemCondition.class);
        assertNotNull(PagesInLootCondition.TYPE);
        // The parsed condition must report the exact registered TYPE object, not just an equal
        // one.
        assertSame(PagesInLootCondition.TYPE, condition.m_7940_());
        assertTrue(condition.test(new LootContext()));
        Graveyard.getConfig().set(PagesInLootCondition.CONFIG_KEY, false);
        try {
            assertFalse(condition.test(new LootContext()));
        } finally {
            Graveyard.getConfig().set(PagesInLootCondition.CONFIG_KEY, true);
        }
    }
}
