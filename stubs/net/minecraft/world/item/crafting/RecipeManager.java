// Stand-in for Minecraft's RecipeManager: the server's recipes, each looked up by what it matches.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** Adds a recipe, as the game does when it loads the recipe files. */
    public void add(Recipe<?> recipe) {
        recipes.add(recipe);
    }

    /** getRecipeFor: the first recipe of that type matching the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream().filter(recipe -> recipe.m_6671_() == type).map(recipe -> (T) recipe)
                .filter(recipe -> recipe.m_5818_(container, level)).findFirst();
    }
}
