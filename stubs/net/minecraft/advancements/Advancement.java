// Stand-in for Minecraft's Advancement: its id and the trigger instance each of its criteria waits for.
package net.minecraft.advancements;

import java.util.Map;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, Map<String, AbstractCriterionTriggerInstance> criteria) {
}
