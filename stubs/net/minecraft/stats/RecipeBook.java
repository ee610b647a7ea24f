// Stand-in for Minecraft's RecipeBook: the recipes a player has unlocked.
package net.minecraft.stats;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;

public class RecipeBook {
    private final Set<ResourceLocation> known = new HashSet<>();

    /** Unlocks the recipe; true when it was new. */
    public boolean add(Recipe<?> recipe) {
        return known.add(recipe.m_6423_());
    }

    /** contains */
    public boolean m_12709_(Recipe<?> recipe) {
        return known.contains(recipe.m_6423_());
    }
}
