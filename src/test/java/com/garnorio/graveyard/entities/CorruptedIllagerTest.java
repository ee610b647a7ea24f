package com.garnorio.graveyard.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.core.animation.AnimatableManager;

class CorruptedIllagerTest {
    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    static CorruptedVindicator vindicator(ServerLevel level, MobSpawnType reason, double z) {
        CorruptedVindicator illager = TGEntities.CORRUPTED_VINDICATOR.get().m_20615_(level);
        illager.m_6034_(0, 64, z);
        illager.m_20242_(true);
        illager.m_6518_(level, new DifficultyInstance(), reason, null, null);
        level.m_7967_(illager);
        return illager;
    }

    /** The animation its controller plays on a frame at its current tick. */
    static String playing(AnimatedCorruptedIllager illager) {
        AnimatableManager<?> manager = illager.getAnimatableInstanceCache().getManagerForId(illager.m_19879_());
        manager.animate(illager.f_19797_, 0);
        return manager.getAnimationControllers().get("controller").getCurrentAnimation().animation().name();
    }

    private static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void swingsAlternateStrikeAndBiteAndHitAtImpactOnlyInReach() {
        ServerLevel level = new ServerLevel();
        CorruptedVindicator illager = vindicator(level, MobSpawnType.STRUCTURE, 0);
        illager.m_21557_(true);
        Villager villager = EntityType.f_20492_.m_20615_(level);
        villager.m_6034_(1, 64, 0);
        villager.m_21557_(true);
        villager.m_20242_(true);
        level.m_7967_(villager);
        float health = villager.m_21223_();

        illager.m_7327_(villager); // a strike lands 16 ticks in
        tick(level, 15);
        assertEquals(health, villager.m_21223_());
        tick(level, 1);
        assertTrue(villager.m_21223_() < health);
        tick(level, 11);

        health = villager.m_21223_();
        illager.m_7327_(villager); // then a bite, 13 ticks in
        tick(level, 12);
        assertEquals(health, villager.m_21223_());
        tick(level, 1);
        assertTrue(villager.m_21223_() < health);
        tick(level, 8);

        health = villager.m_21223_();
        illager.m_7327_(villager);
        villager.m_6034_(4, 64, 0); // out of reach before the impact
        tick(level, 27);
        assertEquals(health, villager.m_21223_());
    }

    @Test
    void aPlayerSpawnedIllagerHoldsStillThroughItsSpawnAnimationAStructureOneDoesNot() {
        ServerLevel level = new ServerLevel();
        CorruptedVindicator fromEgg = vindicator(level, MobSpawnType.SPAWN_EGG, 0);
        CorruptedVindicator fromStructure = vindicator(level, MobSpawnType.STRUCTURE, 40);
        ServerPlayer near = player(level, 0);
        ServerPlayer nearStructure = player(level, 40);

        tick(level, 91);
        assertEquals(0, fromEgg.m_20185_());
        assertEquals(0, fromEgg.m_20189_());
        assertNull(fromEgg.m_21214_());
        assertSame(nearStructure, fromStructure.m_21214_());
        tick(level, 40);
        assertSame(near, fromEgg.m_21214_());
    }

    private static ServerPlayer player(ServerLevel level, double z) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(1.2, 64, z);
        player.m_20242_(true);
        level.m_7967_(player);
        return player;
    }

    @Test
    void restingWithNoTargetItGlitchesNowAndThenAtMostOnceIn600Ticks() {
        ServerLevel level = new ServerLevel();
        CorruptedVindicator illager = vindicator(level, MobSpawnType.STRUCTURE, 0);
        List<Integer> starts = new ArrayList<>();
        String last = "";
        for (int tick = 0; tick < 30000; tick++) {
            level.tick();
            String now = playing(illager);
            if (now.endsWith(".glitch") && !last.endsWith(".glitch")) {
                starts.add(tick);
            }
            last = now;
        }
        assertTrue(starts.size() >= 2, "glitches: " + starts);
        for (int i = 1; i < starts.size(); i++) {
            assertTrue(starts.get(i) - starts.get(i - 1) >= 600, "glitches: " + starts);
        }
    }

    @Test
    void theFirstCaseThatHoldsPicksTheAnimation() {
        ServerLevel level = new ServerLevel();
        CorruptedVindicator idle = vindicator(level, MobSpawnType.STRUCTURE, 0);
        assertEquals("animation.corrupted_illager.idle", playing(idle));
        CorruptedVindicator striking = vindicator(level, MobSpawnType.STRUCTURE, 0);
        striking.m_7327_(idle);
        assertEquals("animation.corrupted_illager.strike", playing(striking));
        CorruptedVindicator spawning = vindicator(level, MobSpawnType.SPAWN_EGG, 0);
        spawning.m_7327_(idle);
        assertEquals("animation.corrupted_illager.spawn", playing(spawning));
        CorruptedVindicator dying = vindicator(level, MobSpawnType.SPAWN_EGG, 0);
        dying.m_21153_(0);
        assertEquals("animation.corrupted_illager.blow_apart", playing(dying));
    }

    @Test
    void decayAndClawsAreSavedAndLoaded() {
        ServerLevel level = new ServerLevel();
        for (int i = 0; i < 8; i++) {
            CorruptedVindicator illager = vindicator(level, MobSpawnType.NATURAL, 0);
            CorruptedVindicator loaded = TGEntities.CORRUPTED_VINDICATOR.get().m_20615_(level);
            loaded.m_20258_(illager.m_20240_(new CompoundTag()));
            assertEquals(illager.getDecay(), loaded.getDecay());
            assertEquals(illager.hasLeftClaw(), loaded.hasLeftClaw());
            assertEquals(illager.hasRightClaw(), loaded.hasRightClaw());
        }
    }
}
