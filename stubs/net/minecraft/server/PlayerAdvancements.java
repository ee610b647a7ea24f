// Stand-in for Minecraft's PlayerAdvancements: the criteria one player has earned, per advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, Set<String>> earned = new HashMap<>();

    /** award: whether the criterion is new */
    public boolean m_135988_(Advancement advancement, String criterion) {
        return earned.computeIfAbsent(advancement.id(), id -> new HashSet<>()).add(criterion);
    }

    /** Whether every criterion of the advancement is earned. */
    public boolean isDone(ResourceLocation id) {
        Advancement advancement = ServerAdvancementManager.get(id);
        return advancement != null && earned.getOrDefault(id, Set.of()).containsAll(advancement.criteria().keySet());
    }
}
