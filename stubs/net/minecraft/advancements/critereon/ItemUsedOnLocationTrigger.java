// Stand-in for Minecraft's ItemUsedOnLocationTrigger: an item used on a block; its conditions are not checked.
package net.minecraft.advancements.critereon;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemUsedOnLocationTrigger extends SimpleCriterionTrigger {
    private final ResourceLocation id;

    public ItemUsedOnLocationTrigger(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public ResourceLocation m_7295_() {
        return id;
    }

    /** trigger */
    public void m_285767_(ServerPlayer player, BlockPos pos, ItemStack stack) {
        m_66234_(player);
    }
}
