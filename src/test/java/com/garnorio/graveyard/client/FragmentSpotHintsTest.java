/*
 * Checks the client-side hints that mark spots around an altar with particles while the player
 * holds a bone staff fragment at night. Each m_91398_ call on the client lets the hint code add
 * particles to the ClientLevel, which records them in level.particles for the assertions. Only the
 * north row has blocks placed beneath it, so only its three spots qualify. Setting BLOODY on the
 * altar must stop all hints.
 */
package com.garnorio.graveyard.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.blocks.AltarBlock;
import com.garnorio.graveyard.init.TGBlocks;
import com.garnorio.graveyard.init.TGItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FragmentSpotHintsTest {
    private static final BlockPos ALTAR = new BlockPos(0, 64, 0);
    /** The row seven blocks north of the altar, its ends three blocks to each side. */
    private static final List<BlockPos> NORTH_ROW = List.of(new BlockPos(-3, 64, -7), new BlockPos(0, 64, -7), new BlockPos(3, 64, -7));

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @Test
    void holdingAFragmentAtNightMarksTheFreeRowsAroundAnAltarButNotABloodyOne() {
        ClientLevel level = new ClientLevel();
        // Day time 18000 is the night the test name requires for hints to show.
        level.setDayTime(18000);
        level.m_7731_(ALTAR, TGBlocks.ALTAR.get().m_49966_(), 3);
        // Places an f_50493_ block under each north-row spot, found with m_7495_; the other rows
        // have nothing under them.
        NORTH_ROW.forEach(spot -> level.m_7731_(spot.m_7495_(), Blocks.f_50493_.m_49966_(), 3));
        Minecraft client = Minecraft.m_91087_();
        LocalPlayer player = new LocalPlayer(level);
        player.m_6034_(0, 64, 0);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TGItems.OMINOUS_BONE_STAFF_FRAGMENT.get()));
        client.f_91073_ = level;
        // The hint code reads the level and player from the client instance, so both must be set
        // before m_91398_.
        client.f_91074_ = player;

        client.m_91398_();
        // Exactly three particles means one per supported north-row spot and none elsewhere.
        assertEquals(3, level.particles.size());
        for (Level.AddedParticle particle : level.particles) {
            assertEquals(ParticleTypes.f_123746_, particle.type());
            // m_274561_ converts each particle's double position to a block position, which must
            // be one of the row spots.
            assertTrue(NORTH_ROW.contains(BlockPos.m_274561_(particle.pos().f_82479_, particle.pos().f_82480_, particle.pos().f_82481_)));
        }

        level.m_7731_(ALTAR, TGBlocks.ALTAR.get().m_49966_().m_61124_(AltarBlock.BLOODY, true), 3);
        // The fragment is taken out of the hand for one m_91398_ call and put back before the
        // particle list is cleared, so the last call starts from a freshly held fragment beside
        // the bloody altar.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        client.m_91398_();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TGItems.OMINOUS_BONE_STAFF_FRAGMENT.get()));
        level.particles.clear();
        client.m_91398_();
        assertTrue(level.particles.isEmpty());
    }
}
