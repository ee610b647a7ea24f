/*
 * Tests the bone dagger and the blood vial it fills. playerWithDagger gives a server player the
 * dagger in the main hand. kill spawns a one-health target in the player's level, attacks it and
 * asserts it died, so the mod's handlers react to a real kill. The tests cover vial filling on
 * listed kills, the vial's cap and tooltip, the dagger's speed on glass, and the acolyte's spawn
 * gear together with the advancement for a dagger kill.
 */
package com.garnorio.graveyard.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.AcolyteEntity;
import com.garnorio.graveyard.init.TGEntities;
import com.garnorio.graveyard.init.TGItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DaggerTest {
    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    private static ServerPlayer playerWithDagger(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TGItems.BONE_DAGGER.get()));
        return player;
    }

    /** The player's dagger strikes down a fresh entity of that type. */
    private static void kill(ServerPlayer player, EntityType<? extends LivingEntity> type) {
        LivingEntity target = type.m_20615_(player.m_9236_());
        // One health so that a single hit kills; the assertion below fails the test otherwise.
        target.m_21153_(1);
        player.m_5706_(target);
        assertTrue(target.m_21224_());
    }

    @Test
    void aDaggerKillOfAListedEntityFillsAnOffhandVialOrTurnsABottleIntoOne() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = playerWithDagger(level);
        ItemStack vial = new ItemStack(TGItems.VIAL_OF_BLOOD.get());
        VialOfBlood.setBlood(vial, 0.3F);
        player.m_21008_(InteractionHand.OFF_HAND, vial);
        kill(player, EntityType.f_20492_);
        // A listed kill adds 0.1 to the offhand vial: 0.3 becomes 0.4. EntityType.f_20492_ is the
        // type that yields a Villager in the merchants test.
        assertEquals(0.4F, VialOfBlood.getBlood(vial), 1.0E-6);
        kill(player, TGEntities.CORRUPTED_VINDICATOR.get()); // not on the list
        // An unlisted kill leaves the level where it was.
        assertEquals(0.4F, VialOfBlood.getBlood(vial), 1.0E-6);

        // The bottle in the offhand is replaced by a vial, not filled in place.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42590_));
        kill(player, EntityType.f_20492_);
        assertTrue(player.m_21206_().m_150930_(TGItems.VIAL_OF_BLOOD.get()));

        // With an empty offhand, the bottle comes from the inventory: the stack of 2 in slot 4
        // drops to 1 and the new vial is found in slot 1.
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        player.m_150109_().m_6836_(4, new ItemStack(Items.f_42590_, 2));
        kill(player, EntityType.f_20492_);
        assertEquals(1, player.m_150109_().m_8020_(4).m_41613_());
        assertTrue(player.m_150109_().m_8020_(1).m_150930_(TGItems.VIAL_OF_BLOOD.get()));
    }

    @Test
    void aVialFillsUpToItsCapAndItsTooltipShowsTheLevel() {
        ItemStack vial = new ItemStack(TGItems.VIAL_OF_BLOOD.get());
        List<String> levels = new ArrayList<>();
        // -1 skips setBlood, so the first tooltip is read from a vial that was never set and shows
        // Level 1. 0.35 shows Level 3, and 0.85 and 0.9 both show Full.
        for (float blood : new float[] {-1, 0.35F, 0.85F, 0.9F}) {
            if (blood >= 0) {
                VialOfBlood.setBlood(vial, blood);
            }
            List<Component> lines = new ArrayList<>();
            // The tooltip is built with null for the level and the flag, so it must not need them.
            vial.m_41720_().m_7373_(vial, null, lines, null);
            levels.add(lines.get(0).getString());
        }
        assertEquals(List.of("Level 1", "Level 3", "Full", "Full"), levels);
        // Setting 0.9 stores 0.85, the cap, which is why the last two tooltips match.
        assertEquals(0.85F, VialOfBlood.getBlood(vial), 1.0E-6);
    }

    @Test
    void theDaggerCutsGlassAndPanesFast() {
        ItemStack dagger = new ItemStack(TGItems.BONE_DAGGER.get());
        // Both glass blocks and stained glass panes give 30, while a block outside that group
        // gives the plain 1.
        assertEquals(30.0F, dagger.m_41691_(new GlassBlock(BlockBehaviour.Properties.m_284310_()).m_49966_()));
        assertEquals(30.0F, dagger.m_41691_(new StainedGlassPaneBlock(BlockBehaviour.Properties.m_284310_()).m_49966_()));
        assertEquals(1.0F, dagger.m_41691_(Blocks.f_50652_.m_49966_()));
    }

    @Test
    void anAcolyteSpawnsWithTheBoneDaggerAndItsDaggerKillerEarnsTheAdvancement() {
        ServerLevel level = new ServerLevel();
        AcolyteEntity acolyte = TGEntities.ACOLYTE.get().m_20615_(level);
        // After the natural spawn call the acolyte must hold the bone dagger in its main hand.
        acolyte.m_6518_(level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
        assertTrue(acolyte.m_21205_().m_150930_(TGItems.BONE_DAGGER.get()));

        // A player without the dagger kills this acolyte first and must not earn the advancement;
        // only the later kill by the player with the dagger grants it.
        ServerPlayer bare = new ServerPlayer(level);
        acolyte.m_21153_(1);
        bare.m_5706_(acolyte);
        assertFalse(bare.m_8960_().isDone(Graveyard.id("killed_by_bone_dagger")));
        ServerPlayer player = playerWithDagger(level);
        kill(player, TGEntities.ACOLYTE.get());
        assertTrue(player.m_8960_().isDone(Graveyard.id("killed_by_bone_dagger")));
    }
}
