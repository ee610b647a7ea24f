// Stand-in for Minecraft's CriteriaTriggers: the criterion triggers by id.
package net.minecraft.advancements;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.critereon.ItemUsedOnLocationTrigger;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Only ITEM_USED_ON_BLOCK is registered up front in this stub, unlike Minecraft, which registers
 * every vanilla trigger statically.
 */
public class CriteriaTriggers {
    private static final Map<ResourceLocation, SimpleCriterionTrigger<?>> TRIGGERS = new HashMap<>();
    /** ITEM_USED_ON_BLOCK */
    public static final ItemUsedOnLocationTrigger f_10562_ = m_10595_(new ItemUsedOnLocationTrigger(new ResourceLocation("item_used_on_block")));

    /** register */
    public static synchronized <T extends SimpleCriterionTrigger<?>> T m_10595_(T trigger) {
        if (TRIGGERS.putIfAbsent(trigger.m_7295_(), trigger) != null) {
            throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        }
        return trigger;
    }

    /** getCriterion: the registered trigger with that id, or null */
    @Nullable
    public static synchronized SimpleCriterionTrigger<?> m_10597_(ResourceLocation id) {
        return TRIGGERS.get(id);
    }
}
