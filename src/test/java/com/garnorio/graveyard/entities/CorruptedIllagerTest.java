/*
 * Exercises the corrupted vindicator on a server level that is ticked by hand. The tests cover
 * swing timing and reach, the still pose that follows a spawn-egg spawn, how often it glitches
 * while idle, which animation wins when several cases hold, and whether decay and claws survive a
 * save. Each test builds its mobs through the vindicator helper, whose spawn reason is what
 * separates the egg case from the structure case. It then advances time with level ticks and reads
 * results from entity getters or from the animation controller named "controller". The level is an
 * instance field, and JUnit by default creates a new instance for each test, so mobs never carry
 * over from one test to the next.
 */
package com.garnorio.graveyard.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.entities.models.AnimatedCorruptedIllagerModel;
import com.garnorio.graveyard.init.TGEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.AnimatableManager;

class CorruptedIllagerTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeAll
    static void start() {
        // Runs once for the class, before any test uses TGEntities.
        ModLoader.start();
    }

    /**
     * Places the mob at (0, 64, z) and runs m_6518_ with the given reason before it joins the
     * level, so the reason is in effect from the first tick; tests pass z 40 to keep a second mob
     * away from the first.
     */
    private CorruptedVindicator vindicator(MobSpawnType reason, double z) {
        CorruptedVindicator illager = TGEntities.CORRUPTED_VINDICATOR.get().m_20615_(level);
        illager.m_6034_(0, 64, z);
        illager.m_20242_(true);
        illager.m_6518_(level, new DifficultyInstance(), reason, null, null);
        level.m_7967_(illager);
        return illager;
    }

    private static String playing(AnimatedCorruptedIllager illager) {
        // animate is run before the read so that the controller has chosen an animation for the
        // mob's current tick count f_19797_; the name returned is the full one, such as
        // animation.corrupted_illager.idle.
        AnimatableManager<AnimatedCorruptedIllager> manager = illager.getAnimatableInstanceCache().getManagerForId(illager.m_19879_());
        manager.animate(new AnimatedCorruptedIllagerModel(), illager.f_19797_, 0);
        return manager.getAnimationControllers().get("controller").getCurrentAnimation().animation().name();
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** After how many ticks a swing hurt the target, moved to x, or -1. */
    private int swing(CorruptedVindicator illager, LivingEntity target, double targetX) {
        // Health is sampled before the swing starts, so any drop during the loop is counted as
        // this swing's hit.
        float health = target.m_21223_();
        illager.m_7327_(target);
        // The target moves after m_7327_ has begun the swing, so reach is judged where the target
        // stands at impact and not where it stood at the start.
        target.m_6034_(targetX, 64, 0);
        for (int tick = 1; tick <= 30; tick++) {
            level.tick();
            if (target.m_21223_() < health) {
                // Runs out the remaining ticks so that every call covers exactly 30 ticks; for
                // example, a hit on tick 16 is followed by 14 more, and the next swing starts at
                // the same offset.
                tick(30 - tick);
                return tick;
            }
        }
        return -1;
    }

    @Test
    void swingsAlternateStrikeAndBiteAndHitAtImpactOnlyInReach() {
        CorruptedVindicator illager = vindicator(MobSpawnType.STRUCTURE, 0);
        illager.m_21557_(true);
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_21557_(true);
        villager.m_20242_(true);
        level.m_7967_(villager);
        // Strike, bite, strike land on ticks 16, 13 and 16, which shows the two alternate, and a
        // fourth swing with the target moved to x 4 never hurts it, which gives -1.
        assertEquals(List.of(16, 13, 16, -1), List.of(swing(illager, villager, 1), swing(illager, villager, 1),
                swing(illager, villager, 1), swing(illager, villager, 4)));
    }

    @Test
    void aPlayerSpawnedIllagerHoldsStillThroughItsSpawnAnimationAStructureOneDoesNot() {
        CorruptedVindicator fromEgg = vindicator(MobSpawnType.SPAWN_EGG, 0);
        CorruptedVindicator fromStructure = vindicator(MobSpawnType.STRUCTURE, 40);
        ServerPlayer near = player(0);
        ServerPlayer nearStructure = player(40);
        // After 91 ticks the egg mob must still be at x 0 with no target, while the structure mob
        // has already taken the player 1.2 blocks away; 40 more ticks, 131 in all, end the hold.
        tick(91);
        assertEquals(0, fromEgg.m_20185_());
        assertNull(fromEgg.m_21214_());
        assertSame(nearStructure, fromStructure.m_21214_());
        tick(40);
        assertSame(near, fromEgg.m_21214_());
    }

    private ServerPlayer player(double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(1.2, 64, z);
        player.m_20242_(true);
        level.m_7967_(player);
        return player;
    }

    @Test
    void restingWithNoTargetItGlitchesNowAndThenAtMostOnceIn600Ticks() {
        CorruptedVindicator illager = vindicator(MobSpawnType.STRUCTURE, 0);
        List<Integer> starts = new ArrayList<>();
        String last = "";
        for (int tick = 0; tick < 30000; tick++) {
            level.tick();
            String now = playing(illager);
            // Counts only the tick on which a glitch animation begins, so a glitch lasting several
            // ticks is recorded once.
            if (now.endsWith("glitch") && !last.endsWith("glitch")) {
                // Consecutive starts must be at least 600 ticks apart, and across 30000 ticks at
                // least two must occur, so glitches do happen but not back to back.
                assertTrue(starts.isEmpty() || tick - starts.get(starts.size() - 1) >= 600, "glitches " + starts);
                starts.add(tick);
            }
            last = now;
        }
        assertTrue(starts.size() >= 2, "glitches " + starts);
    }

    @Test
    void theFirstCaseThatHoldsPicksTheAnimation() {
        CorruptedVindicator idle = vindicator(MobSpawnType.STRUCTURE, 0), striking = vindicator(MobSpawnType.STRUCTURE, 0);
        CorruptedVindicator spawning = vindicator(MobSpawnType.SPAWN_EGG, 0), dying = vindicator(MobSpawnType.SPAWN_EGG, 0);
        // Swings are aimed at the idle mob, so the idle mob itself is never swinging.
        striking.m_7327_(idle);
        spawning.m_7327_(idle);
        dying.m_21153_(0);
        // Read in this order, the results rank the cases: zero health beats spawning, an egg spawn
        // that is swinging still shows spawn, and a swing beats idle.
        assertEquals(List.of("idle", "strike", "spawn", "blow_apart"), Stream.of(idle, striking, spawning, dying)
                .map(illager -> playing(illager).replace("animation.corrupted_illager.", "")).toList());
    }

    @Test
    void decayAndClawsAreSavedAndLoaded() {
        // Eight freshly spawned mobs are each written to a new CompoundTag and read into a blank
        // mob, and the decay and both claw flags must come back equal.
        for (int i = 0; i < 8; i++) {
            CorruptedVindicator illager = vindicator(MobSpawnType.NATURAL, 0);
            CorruptedVindicator loaded = TGEntities.CORRUPTED_VINDICATOR.get().m_20615_(level);
            loaded.m_20258_(illager.m_20240_(new CompoundTag()));
            assertEquals(List.of(illager.getDecay(), illager.hasLeftClaw(), illager.hasRightClaw()),
                    List.of(loaded.getDecay(), loaded.hasLeftClaw(), loaded.hasRightClaw()));
        }
    }
}
