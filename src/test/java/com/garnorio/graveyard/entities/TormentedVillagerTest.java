package com.garnorio.graveyard.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TormentedVillagerTest {
    private static final BlockPos BELL = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    private static TormentedVillagerEntity tormented(ServerLevel level, int x) {
        TormentedVillagerEntity tormented = TGEntities.TORMENTED_VILLAGER.get().m_20615_(level);
        tormented.m_6034_(x, 64, 0);
        level.m_7967_(tormented);
        return tormented;
    }

    private static void ring(ServerLevel level) {
        new ServerPlayer(level).f_8941_.useItemOn(InteractionHand.MAIN_HAND, BELL);
    }

    @Test
    void aRungBellRedeemsTheTormentedNearItOncePerTwentyTicks() {
        ServerLevel level = new ServerLevel();
        level.m_7731_(BELL, Blocks.BELL.m_49966_(), 3);
        TormentedVillagerEntity near = tormented(level, 5);
        TormentedVillagerEntity far = tormented(level, 60);
        ring(level);
        assertTrue(near.m_213877_());
        assertFalse(far.m_213877_());
        AABB around = new AABB(BELL).m_82400_(64);
        assertEquals(1, level.m_45976_(Villager.class, around).size());

        TormentedVillagerEntity late = tormented(level, 3);
        for (int tick = 0; tick < 19; tick++) {
            level.tick();
        }
        ring(level);
        assertFalse(late.m_213877_());
        level.tick();
        ring(level);
        assertTrue(late.m_213877_());
        assertEquals(2, level.m_45976_(Villager.class, around).size());
    }
}
