// Stand-in for Minecraft's Advancement: its id and the trigger each of its criteria waits for.
package net.minecraft.advancements;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, Map<String, ResourceLocation> criteria) {
}
