/*
 * Tests that the bone staff cannot be crafted before its recipe is unlocked. A minimal recipe is
 * added to a server's recipe set and a player opens a crafting menu. Before and after the recipe
 * is awarded, the test fills the grid slot the recipe checks, then reads the result slot, the last
 * packet sent to the player and a shift-click on the result.
 */
package com.garnorio.graveyard.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StaffRecipeLockTest {
    /** A bottle in the first slot makes a bone staff. */
    private record StaffRecipe(ResourceLocation m_6423_) implements CraftingRecipe {
        @Override
        public boolean m_5818_(CraftingContainer grid, Level level) {
            return grid.m_8020_(0).m_150930_(Items.f_42590_);
        }

        /**
         * The result ignores the grid and is always a new bone staff.
         */
        @Override
        public ItemStack m_5874_(CraftingContainer grid, RegistryAccess registries) {
            return m_8043_(registries);
        }

        @Override
        public ItemStack m_8043_(RegistryAccess registries) {
            return new ItemStack(TGItems.BONE_STAFF.get());
        }
    }

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @Test
    void aLockedStaffRecipeShowsNoResultAndShiftClickTakesNothingUntilUnlocked(@TempDir Path world) {
        MinecraftServer server = new MinecraftServer(world);
        StaffRecipe recipe = new StaffRecipe(new ResourceLocation("graveyard", "bone_staff"));
        server.m_129894_().add(recipe);
        ServerPlayer player = new ServerPlayer(server.m_129783_());
        CraftingMenu menu = new CraftingMenu(1, player);

        // Menu slot 1 must be the grid slot the recipe checks at container index 0, and menu slot
        // 0 the result the test reads.
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42590_));
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        // The last packet sent to the player must also carry an empty stack, so the client is not
        // shown a result.
        ClientboundContainerSetSlotPacket told = (ClientboundContainerSetSlotPacket) player.f_8906_.sent.get(player.f_8906_.sent.size() - 1);
        assertTrue(told.getItem().m_41619_());
        // Shift-clicking the result returns empty and puts nothing into inventory slot 0.
        assertTrue(menu.m_7648_(player, 0).m_41619_());
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());

        // Once the recipe is awarded, the slot is refilled. The same shift-click now moves a staff
        // into inventory slot 0 and uses up the bottle from the grid.
        player.m_7902_(List.of(recipe));
        menu.f_38839_.get(1).m_5852_(new ItemStack(Items.f_42590_));
        assertEquals(TGItems.BONE_STAFF.get(), menu.m_7648_(player, 0).m_41720_());
        assertEquals(TGItems.BONE_STAFF.get(), player.m_150109_().m_8020_(0).m_41720_());
        assertTrue(menu.f_38839_.get(1).m_7993_().m_41619_());
    }
}
