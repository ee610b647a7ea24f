// Stand-in for Minecraft's AbstractCriterionTriggerInstance: a criterion's trigger id; the stand-in keeps no player conditions.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance {
    private final ResourceLocation criterion;

    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
    }

    /** getCriterion */
    public ResourceLocation m_7294_() {
        return criterion;
    }
}
