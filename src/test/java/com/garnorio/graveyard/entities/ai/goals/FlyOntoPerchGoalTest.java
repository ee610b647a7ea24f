/*
 * Tests which spot FlyOntoPerchGoal picks for a crow standing at (0.5, 64, 0.5) above a floor at y
 * 63 running from -12 to 12. picksOn swaps one floor block, samples the goal 40 times and counts
 * picks that land on the centre of that block's top face. The config change in the farmland test
 * is undone in finally, so the setting is back to normal for the tests that follow.
 */
package com.garnorio.graveyard.entities.ai.goals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.entities.CrowEntity;
import com.garnorio.graveyard.init.TGEntities;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlyOntoPerchGoalTest {
    private ServerLevel level;
    private FlyOntoPerchGoal goal;

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @BeforeEach
    void dirtAround() {
        level = new ServerLevel();
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_(), 3);
            }
        }
        CrowEntity crow = TGEntities.CROW.get().m_20615_(level);
        crow.m_6034_(0.5, 64, 0.5);
        // The crow is never added to the level; the goal only needs it as its mob.
        goal = new FlyOntoPerchGoal(crow, 1.0);
    }

    /** How many of 40 picks land on the block above the one at x, 63, z after it is placed. */
    private long picksOn(Block block, int x, int z) {
        level.m_7731_(new BlockPos(x, 63, z), block.m_49966_(), 3);
        Vec3 spot = new Vec3(x + 0.5, 64, z + 0.5);
        // A squared distance below 1e-6 means the pick was within 0.001 of that centre; null picks
        // do not count.
        return IntStream.range(0, 40).mapToObj(i -> goal.m_7037_()).filter(v -> v != null && v.m_82557_(spot) < 1e-6).count();
    }

    @Test
    void aBoneBlockBeatsPlainGround() {
        // More than 15 of 40 picks must land on the bone block.
        assertTrue(picksOn(Blocks.BONE_BLOCK, 3, 2) > 15);
    }

    @Test
    void farmlandIsAPerchOnlyWhileCrowsEatCrops() {
        assertTrue(picksOn(Blocks.f_50093_, 2, 1) > 15);
        Graveyard.getConfig().set("crowsEatCrops", false);
        try {
            // With crowsEatCrops off the block is never picked, not even as often as plain ground
            // would be.
            assertEquals(0, picksOn(Blocks.f_50093_, 2, 1));
        } finally {
            Graveyard.getConfig().set("crowsEatCrops", true);
        }
    }
}
