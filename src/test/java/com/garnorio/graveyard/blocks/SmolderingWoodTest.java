/*
 * Checks how smoldering charred wood reacts to water and to axe stripping, using a fresh
 * ServerLevel per test. splashWater throws a water potion straight down onto the column at POS and
 * ticks until it has landed. The door test and the log test share that helper, so one splash can
 * cover either one block or both door halves. The strip test reuses smolderingLog and also checks
 * that stripping keeps the axis and the SMOLDERING flag.
 */
package com.garnorio.graveyard.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGOverrunVillage;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SmolderingWoodTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    /** A smoldering charred log lying along x. */
    private static ServerLevel smolderingLog() {
        ServerLevel level = new ServerLevel();
        BlockState log = TGOverrunVillage.CHARRED_WOOD.get(1).get().m_49966_()
                .m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X).m_61124_(SmolderingWood.SMOLDERING, true);
        level.m_7731_(POS, log, 3);
        return level;
    }

    @Test
    void aWaterPotionLandingOnSmolderingWoodPutsItOut() {
        ServerLevel level = smolderingLog();
        splashWater(level);
        assertFalse(level.m_8055_(POS).m_61143_(SmolderingWood.SMOLDERING));
    }

    @Test
    void waterOnASmolderingDoorsUpperHalfPutsOutBothHalves() {
        ServerLevel level = new ServerLevel();
        BlockState door = TGOverrunVillage.CHARRED_DOOR.get().m_49966_().m_61124_(SmolderingWood.SMOLDERING, true);
        // Both halves start smoldering, and the splash lands on the upper one first, so putting
        // out the lower half must come from the door itself.
        level.m_7731_(POS, door.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.LOWER), 3);
        level.m_7731_(POS.m_7494_(), door.m_61124_(BlockStateProperties.f_61401_, DoubleBlockHalf.UPPER), 3);
        splashWater(level);
        assertFalse(level.m_8055_(POS.m_7494_()).m_61143_(SmolderingWood.SMOLDERING));
        assertFalse(level.m_8055_(POS).m_61143_(SmolderingWood.SMOLDERING));
    }

    /** A water potion dropped onto the block column at POS. */
    private static void splashWater(ServerLevel level) {
        // The potion type comes from EntityType.f_20486_ and its item from Items.f_42736_; the
        // item is tagged with the minecraft:water Potion id so the splash counts as water.
        ThrownPotion potion = EntityType.f_20486_.m_20615_(level);
        ItemStack water = new ItemStack(Items.f_42736_);
        water.m_41784_().m_128359_("Potion", "minecraft:water");
        potion.m_37446_(water);
        // Dropped from y 68 at the block centre, four blocks above POS, so it falls onto the log
        // or the door's upper half.
        potion.m_6034_(0.5, 68, 0.5);
        level.m_7967_(potion);
        for (int tick = 0; tick < 20; tick++) {
            level.tick();
        }
        // Checked after 20 ticks so a failed extinguish cannot be blamed on a potion that never
        // landed.
        assertTrue(potion.m_213877_());
    }

    @Test
    void anAxeStripsASmolderingPillarUnlessAnOffhandShieldTakesPriority() {
        ServerLevel level = smolderingLog();
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42386_));
        // With the item from f_42740_ in the off hand, using the main-hand item leaves the log as
        // entry 1, so that off-hand item takes priority over stripping.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, POS);
        assertEquals(TGOverrunVillage.CHARRED_WOOD.get(1).get(), level.m_8055_(POS).m_60734_());

        // Emptying the off hand with f_41583_ lets the same use go through to stripping.
        player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        player.f_8941_.useItemOn(InteractionHand.MAIN_HAND, POS);
        BlockState stripped = level.m_8055_(POS);
        assertEquals(TGOverrunVillage.CHARRED_WOOD.get(8).get(), stripped.m_60734_());
        assertEquals(Direction.Axis.X, stripped.m_61143_(BlockStateProperties.f_61365_));
        assertTrue(stripped.m_61143_(SmolderingWood.SMOLDERING));
        // A successful strip leaves the main-hand stack's m_41773_ at 1, so one strip is counted
        // on the tool.
        assertEquals(1, player.m_21205_().m_41773_());
    }
}
