// Stand-in for Minecraft's SimpleCriterionTrigger: a trigger awards the criteria that name it in the loaded advancements.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger {
    /** getId */
    public abstract ResourceLocation m_7295_();

    /** trigger */
    protected void m_66234_(ServerPlayer player) {
        for (Advancement advancement : ServerAdvancementManager.all()) {
            advancement.criteria().forEach((criterion, trigger) -> {
                if (trigger.equals(m_7295_())) player.m_8960_().m_135988_(advancement, criterion);
            });
        }
    }
}
