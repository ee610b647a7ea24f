/*
 * Tests crow behaviour on a new level for each test, with a floor at y 63 covering x and z from
 * -40 to 40. Crows and players are placed at y 64, directly above the floor. The tests cover flock
 * size and leadership, alarms spreading with distance, the shorter range for sneaking players, two
 * advancements, circling above a mob's death, the escape flight and the flying move control.
 * tickUntil checks its condition before every tick and fails once the limit is reached, so a slow
 * behaviour shows up as a failure instead of a hang.
 */
package com.garnorio.graveyard.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.init.TGEntities;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CrowTest {
    private ServerLevel level;

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @BeforeEach
    void ground() {
        // A fresh level for every test; the advancement test also calls this method itself to
        // reset between rounds.
        level = new ServerLevel();
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) {
                level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_(), 3);
            }
        }
    }

    private CrowEntity crow(double x, double z) {
        CrowEntity crow = TGEntities.CROW.get().m_20615_(level);
        crow.m_6034_(x, 64, z);
        level.m_7967_(crow);
        return crow;
    }

    private ServerPlayer player(double x, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(x, 64, z);
        level.m_7967_(player);
        return player;
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private void tickUntil(BooleanSupplier done, int limit) {
        // A condition that already holds costs no ticks, and at most limit ticks run before the
        // assert fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < limit, "not reached in " + limit + " ticks");
            level.tick();
        }
    }

    @Test
    void flocksHoldAtMostTwelveAndFollowersLeaveADeadLeader() {
        // Thirteen crows in rows of four at x = i % 4, z = i / 4, which is four rows with the last
        // holding only i 12 at (0, 3).
        List<CrowEntity> crows = IntStream.range(0, 13).mapToObj(i -> crow(i % 4, i / 4)).toList();
        tick(1);
        // With a cap of twelve, thirteen crows need two sentinels: one heading twelve, itself
        // included, and one heading only itself.
        assertEquals(2, crows.stream().filter(CrowEntity::isSentinel).count());
        assertTrue(crows.stream().allMatch(c -> c.getFlockSize() <= 12 && c.getFlockHead().isSentinel()));
        CrowEntity leader = crows.stream().filter(c -> c.isSentinel() && c.getFlockSize() == 12).findFirst().orElseThrow();

        // 100 damage from a null-sourced DamageSource kills the leader; one tick later no
        // surviving crow may still name it as head.
        leader.m_6469_(new DamageSource(null), 100);
        tick(1);
        assertTrue(crows.stream().noneMatch(c -> c != leader && c.getFlockHead() == leader));
    }

    @Test
    void anAlarmReachesFlockmatesOneTickPerTwoBlocks() {
        // The crows are at x -10.5 and 0.5, 11 blocks apart; the cage fills the 3 by 3 by 2 box
        // around each crow except its own cell.
        CrowEntity follower = crow(-10.5, 0.5);
        CrowEntity sentinel = crow(0.5, 0.5);
        // caged, so neither flies off and they stay 11 blocks apart
        for (CrowEntity crow : List.of(follower, sentinel)) {
            BlockPos at = crow.m_20183_();
            for (BlockPos pos : BlockPos.m_121976_(at.m_123341_() - 1, 64, -1, at.m_123341_() + 1, 65, 1)) {
                if (!pos.equals(at)) level.m_7731_(pos, Blocks.f_50493_.m_49966_(), 3);
            }
        }
        tick(1);
        assertSame(sentinel, follower.getFlockHead());
        // The player is 5 blocks from the sentinel but 16 from the follower, so the follower can
        // only be alarmed through the flock.
        player(5.5, 0.5);
        tickUntil(sentinel::isAlarmed, 10);
        // about 11 blocks away: 1 + floor(11 / 2) = 6 ticks later
        int delay = 1 + (int) (follower.m_20270_(sentinel) / 2);
        // Stopping one tick short and then stepping once pins the delay to an exact tick and not
        // just an upper bound.
        tick(delay - 1);
        assertFalse(follower.isAlarmed());
        tick(1);
        assertTrue(follower.isAlarmed());
    }

    @Test
    void aSneakingPlayerAlarmsOnlyWithinHalfTheRange() {
        CrowEntity crow = crow(0, 0);
        ServerPlayer player = player(4, 0);
        player.m_20260_(true);
        // 4 is checked first, so alarm at 2.5 cannot be explained by an alarm carried over from
        // the farther distance.
        for (double distance : new double[] {4, 2.5}) {
            for (int i = 0; i < 10; i++) {
                // The player is moved back every tick, so the distance stays fixed even if the
                // crow moves.
                player.m_6034_(crow.m_20185_() + distance, crow.m_20186_(), crow.m_20189_());
                level.tick();
            }
            // The test expects an alarm only below 3 blocks for a sneaking player.
            assertEquals(distance < 3, crow.isAlarmed());
        }
    }

    @Test
    void scaringAFlockOfSixGrantsTheAdvancement() {
        // A flock of five must not grant the advancement and a flock of six must; the level and
        // the player are rebuilt for each round.
        for (int size : new int[] {5, 6}) {
            ground();
            List<CrowEntity> crows = IntStream.range(0, size).mapToObj(i -> crow(i, 0)).toList();
            tick(1);
            ServerPlayer player = player(1, 4);
            tickUntil(() -> crows.stream().anyMatch(CrowEntity::isAlarmed), 10);
            assertEquals(size >= 6, player.m_8960_().isDone(Graveyard.id("scare_crows")));
        }
    }

    @Test
    void aScarecrowAlarmsASentinelAndGrantsNearbyPlayersTheAdvancement() {
        CrowEntity crow = crow(0.5, 0.5);
        // caged in pumpkins, so it cannot fly off before it sees them
        for (BlockPos pos : BlockPos.m_121976_(-1, 64, -1, 1, 65, 1)) {
            if (!pos.equals(crow.m_20183_())) level.m_7731_(pos, Blocks.CARVED_PUMPKIN.m_49966_(), 3);
        }
        ServerPlayer player = player(12, 0);
        tickUntil(crow::isAlarmed, 25);
        assertTrue(player.m_8960_().isDone(Graveyard.id("scarecrow")));
    }

    @Test
    void aFlockCirclesAMobDeathAboveTheHighestBlockOfTheRing() {
        CrowEntity follower = crow(-3, 0);
        // The follower is 3 blocks behind the leader and the victim dies 6 blocks ahead of it.
        CrowEntity leader = crow(0, 0);
        // a block at y 80 east of the death, under every ring radius
        for (int r = 8; r <= 13; r++) level.m_7731_(new BlockPos(6 + r, 80, 0), Blocks.f_50493_.m_49966_(), 3);
        Villager victim = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20712_("villager").m_20615_(level);
        victim.m_6034_(6, 64, 0);
        level.m_7967_(victim);
        victim.m_6469_(new DamageSource(null), 100);

        // The anchor is the death position (6, 64, 0), and the follower must hold the very same
        // anchor object as its leader.
        tickUntil(() -> leader.getAnchor() != null, 101);
        assertEquals(new BlockPos(6, 64, 0), leader.getAnchor().pos());
        assertSame(leader.getAnchor(), follower.getAnchor());
        tickUntil(leader::isCircling, 5000);
        tick(300);
        for (CrowEntity crow : List.of(leader, follower)) {
            // the ring flies 3 above the top at y 81
            assertEquals(84, crow.m_20186_(), 1.0);
            double dx = crow.m_20185_() - 6.5, dz = crow.m_20189_() - 0.5;
            // Horizontal distance is measured from the centre of the death block at (6.5, 0.5);
            // 10.5 is the middle of radii 8 to 13, and a tolerance of 4 allows 6.5 to 14.5.
            assertTrue(Math.abs(Math.sqrt(dx * dx + dz * dz) - 10.5) < 4);
        }
    }

    @Test
    void anAlarmedCrowFliesToItsEscapeAboveTheGroundWhereAWalkerSentThereStaysOnTheGround() {
        CrowEntity crow = crow(0.5, 0.5);
        ServerPlayer player = player(3, 0);
        tickUntil(crow::isAlarmed, 10);
        // The path is captured at the moment of the alarm, so the test follows the escape that was
        // chosen then and not any later path.
        Path escape = crow.m_21573_().m_26570_();
        // gone, so no look at the player turns the crow off its course
        player.m_146870_();
        tickUntil(escape::m_77403_, 120);
        // the escape hovers 6 to 10 blocks over the ground, whose top is at y 64
        assertTrue(crow.m_20186_() > 69, "crow at y " + crow.m_20186_());
        Villager walker = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20712_("villager").m_20615_(level);
        walker.m_6034_(0.5, 64, 0.5);
        level.m_7967_(walker);
        double x = crow.m_20185_(), z = crow.m_20189_();
        // The walker is sent to the crow's own x, y and z, so the test checks that it ends on the
        // ground at y 64 within a block horizontally instead of climbing toward the crow's height.
        walker.m_21573_().m_26519_(x, crow.m_20186_(), z, 1.0);
        tickUntil(walker.m_21573_()::m_26571_, 200);
        assertEquals(64, walker.m_20186_(), 1e-6);
        assertEquals(0, Math.hypot(walker.m_20185_() - x, walker.m_20189_() - z), 1.0);
    }

    @Test
    void theMoveControlTurnsAFlyingCrowAndEasesItsClimb() {
        // The crow is never added to the level, so only the move control changes its yaw and
        // motion.
        CrowEntity crow = TGEntities.CROW.get().m_20615_(level);
        crow.m_6034_(0, 70, 0);
        crow.m_146922_(180);
        double[] climb = new double[20];
        for (int i = 0; i < climb.length; i++) {
            // The wanted position is set again before every tick, at (0, 80, 10), which lies in
            // the +z direction and 10 blocks up from y 70.
            crow.m_21566_().m_6849_(0, 80, 10, 1.0);
            crow.m_21566_().m_8126_();
            climb[i] = crow.m_20184_().f_82480_;
            // From yaw 180 the first tick ends at 90, so the turn is capped at 90 degrees a tick,
            // and the final check expects 0.
            if (i == 0) assertEquals(90, crow.m_146908_(), 1e-4);
        }
        assertEquals(0, crow.m_146908_(), 1e-4);
        assertEquals(0.4F, crow.m_6113_(), 1e-6);
        // eased toward the 0.2 climb limit by 0.3 a tick: 0.06, 0.102, ...
        assertEquals(0.06, climb[0], 1e-9);
        // The second step is 0.06 + (0.2 - 0.06) * 0.3 = 0.102; after twenty ticks the climb is
        // within 0.001 of 0.2.
        assertEquals(0.102, climb[1], 1e-9);
        assertEquals(0.2, climb[19], 1e-3);
    }
}
