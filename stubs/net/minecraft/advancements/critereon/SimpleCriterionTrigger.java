// Stand-in for Minecraft's SimpleCriterionTrigger: makes the instances of the criteria that name it, and
// awards the loaded advancements' criteria of its instances that a player's trigger matches.
package net.minecraft.advancements.critereon;

import java.util.function.Predicate;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> {
    /** getId */
    public abstract ResourceLocation m_7295_();

    /** createInstance */
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    /** createInstance: the stand-in reads no player conditions. */
    public final T m_5868_(JsonObject json, DeserializationContext context) {
        return m_7214_(json, ContextAwarePredicate.f_285567_, context);
    }

    /** trigger */
    @SuppressWarnings("unchecked")
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (Advancement advancement : ServerAdvancementManager.all()) {
            advancement.criteria().forEach((criterion, instance) -> {
                if (instance.m_7294_().equals(m_7295_()) && test.test((T) instance)) player.m_8960_().m_135988_(advancement, criterion);
            });
        }
    }
}
