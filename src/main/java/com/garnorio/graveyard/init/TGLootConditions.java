/*
 * Registers the single pages_in_loot loot condition type under the mod's id.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.loot.PagesInLootCondition;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditionType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's loot condition types, registered on the mod bus at start.
 */
public final class TGLootConditions {
    public static final DeferredRegister<LootItemConditionType> LOOT_CONDITIONS = DeferredRegister.create(Registries.f_256976_, Graveyard.MOD_ID);
    /**
     * The supplier also assigns the new type to PagesInLootCondition.TYPE, so that static is set
     * only when the registry fires, and the registry entry and the field hold the same instance.
     */
    public static final RegistryObject<LootItemConditionType> PAGES_IN_LOOT = LOOT_CONDITIONS.register("pages_in_loot",
            () -> PagesInLootCondition.TYPE = new LootItemConditionType(new PagesInLootCondition.Serializer()));

    private TGLootConditions() {
    }
}
