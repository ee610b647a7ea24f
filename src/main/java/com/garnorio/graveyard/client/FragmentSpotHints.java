package com.garnorio.graveyard.client;

import com.garnorio.graveyard.blocks.AltarBlock;
import com.garnorio.graveyard.blocks.OminousBoneStaffFragment;
import com.garnorio.graveyard.init.TGBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side hints for placing the staff fragments around an altar while a fragment is held.
 * <p>
 * For each horizontal direction of an altar that is not bloody, a row of three spots lies
 * seven blocks away, its ends three blocks to each side of its middle. When every spot of
 * the row is free and stands on sturdy ground, its air spots receive soul particles.
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public final class FragmentSpotHints {
    /** Horizontal radius checked around the player, in blocks. */
    private static final int RANGE = 24;
    /** Vertical radius checked around the player, in blocks. */
    private static final int RANGE_UP_DOWN = 12;
    /** How often the blocks around the player are checked, in client ticks. */
    private static final int SCAN_INTERVAL = 20;
    /** How often the particles are placed, in client ticks. */
    private static final int PARTICLE_INTERVAL = 4;
    /** Distance of the row's middle from the altar. */
    private static final int ROW_DISTANCE = 7;
    /** Distance of the row's ends from its middle. */
    private static final int END_OFFSET = 3;

    /** The altars found by the last scan. */
    private static final List<BlockPos> altars = new ArrayList<>();

    /** Client ticks counted for the scan and the particle intervals. */
    private static int ticks;

    private FragmentSpotHints() {
    }

    /** Runs once per client tick and clears its state while no hints are shown. */
    public static void clientTick(Minecraft client) {
        ClientLevel level = client.f_91073_;
        LocalPlayer player = client.f_91074_;
        // Any failed check clears the altars and resets the counter. When hints come back, the
        // first tick then scans at once instead of showing stale altars.
        if (level == null || player == null || !holdsFragment(player) || !(level.m_46462_() || level.m_6042_().m_63967_())) {
            altars.clear();
            ticks = 0;
            return;
        }
        // Particles every 4 ticks use the list from the last scan. An altar placed or turned
        // bloody shows its change up to 19 ticks late.
        if (ticks % SCAN_INTERVAL == 0) {
            scanAltars(level, player.m_20183_());
        }
        if (ticks % PARTICLE_INTERVAL == 0) {
            for (BlockPos altar : altars) {
                spawnParticles(level, altar);
            }
        }
        ticks++;
    }

    /** Whether the player is holding the staff fragment in either hand. */
    private static boolean holdsFragment(LocalPlayer player) {
        return isFragment(player.m_21205_()) || isFragment(player.m_21206_());
    }

    private static boolean isFragment(ItemStack stack) {
        return stack.m_41720_() instanceof BlockItem item && item.m_40614_() instanceof OminousBoneStaffFragment;
    }

    /** Collects the altars inside the range around the player. */
    private static void scanAltars(ClientLevel level, BlockPos center) {
        altars.clear();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // One scan reads 49 × 25 × 49 = 60,025 blocks, which is why it runs only every 20 ticks.
        for (int dx = -RANGE; dx <= RANGE; dx++) {
            for (int dy = -RANGE_UP_DOWN; dy <= RANGE_UP_DOWN; dy++) {
                for (int dz = -RANGE; dz <= RANGE; dz++) {
                    pos.m_122178_(center.m_123341_() + dx, center.m_123342_() + dy, center.m_123343_() + dz);
                    BlockState state = level.m_8055_(pos);
                    if (state.m_60713_(TGBlocks.ALTAR.get()) && !state.m_61143_(AltarBlock.BLOODY)) {
                        // pos is changed on every step of the loop, so the list must not hold pos
                        // itself.
                        altars.add(pos.m_7949_());
                    }
                }
            }
        }
    }

    /** Marks the free rows of one altar with particles. */
    private static void spawnParticles(ClientLevel level, BlockPos altar) {
        // Each of the four directions is checked on its own, so one altar can show up to four
        // rows.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            // The middle of the row, seven blocks from the altar.
            BlockPos middle = altar.m_5484_(direction, ROW_DISTANCE);
            // The three spots of the row: one end, the middle, the other end.
            BlockPos[] row = {
                    middle.m_5484_(direction.m_122427_(), END_OFFSET),
                    middle,
                    middle.m_5484_(direction.m_122428_(), END_OFFSET)
            };
            // One unusable spot drops the whole row; a partly free row gets no particles.
            if (!usableRow(level, row)) {
                continue;
            }
            for (BlockPos pos : row) {
                // A spot that already holds a fragment passes the row check but gets no particle.
                if (level.m_8055_(pos).m_60795_()) {
                    // The offsets keep particles inside the spot. A draw of 0.5 puts x at pos +
                    // 0.5 and y at pos + 0.25.
                    level.m_7106_(ParticleTypes.f_123746_,
                            pos.m_123341_() + 0.2 + level.f_46441_.m_188500_() * 0.6,
                            pos.m_123342_() + 0.1 + level.f_46441_.m_188500_() * 0.3,
                            pos.m_123343_() + 0.2 + level.f_46441_.m_188500_() * 0.6,
                            0.0, 0.03, 0.0);
                }
            }
        }
    }

    /** Checks one row: each spot is air or a fragment and stands on a sturdy top face. */
    private static boolean usableRow(ClientLevel level, BlockPos[] row) {
        for (BlockPos pos : row) {
            BlockState state = level.m_8055_(pos);
            boolean free = state.m_60795_() || state.m_60734_() instanceof OminousBoneStaffFragment;
            // The ground is the block below the spot, tested on its upward face.
            if (!free || !level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP)) {
                return false;
            }
        }
        return true;
    }
}
