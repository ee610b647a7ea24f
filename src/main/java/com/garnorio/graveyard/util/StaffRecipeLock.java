package com.garnorio.graveyard.util;

import com.garnorio.graveyard.item.BoneStaffItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;

/**
 * Staff recipes craft only once the player has unlocked them in the recipe book.
 */
public final class StaffRecipeLock {
    private StaffRecipeLock() {
    }

    /** Whether the recipe makes a bone staff that the player has not unlocked. */
    public static boolean isLocked(ServerPlayer player, Recipe<?> recipe) {
        return recipe.m_8043_(player.m_9236_().m_9598_()).m_41720_() instanceof BoneStaffItem
                && !player.m_8952_().m_12709_(recipe);
    }
}
