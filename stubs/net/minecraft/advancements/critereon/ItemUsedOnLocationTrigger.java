// Stand-in for Minecraft's ItemUsedOnLocationTrigger: an item used on a block; its conditions are not checked.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemUsedOnLocationTrigger extends SimpleCriterionTrigger<ItemUsedOnLocationTrigger.TriggerInstance> {
    private final ResourceLocation id;

    public ItemUsedOnLocationTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_7295_() {
        return id;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(id, player);
    }

    /** trigger */
    public void m_285767_(ServerPlayer player, BlockPos pos, ItemStack stack) {
        // Position and item are ignored, so every instance matches, whereas Minecraft tests them
        // against the location conditions it reads from the criterion's JSON.
        m_66234_(player, instance -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ResourceLocation id, ContextAwarePredicate player) {
            super(id, player);
        }
    }
}
