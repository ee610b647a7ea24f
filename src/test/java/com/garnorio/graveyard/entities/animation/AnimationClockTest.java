/*
 * Tests the timing of spawn animations and sound cues on the client. spawnOnClient finishes a
 * spawn-egg spawn on a server level, runs it for some ticks, and copies its synced data into a mob
 * on a new ClientLevel, so the client copy starts at that point in the server's clock. play drives
 * client ticks with one frame of rendering each and records how many dig sounds have been heard so
 * far. PLAYED is the sound engine's list and is shared by every test, so each check takes its size
 * beforehand and reads only what was added since.
 */
package com.garnorio.graveyard.entities.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.entities.CorruptedVindicator;
import com.garnorio.graveyard.entities.GhoulEntity;
import com.garnorio.graveyard.init.TGEntities;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.platform.ConfigDirectory;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.GeoEntity;

class AnimationClockTest {
    private static final Minecraft CLIENT = Minecraft.m_91087_();
    private static final List<SoundEngine.Played> PLAYED = CLIENT.m_91106_().soundEngine.played;

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    /** A mob on a client level, on cobblestone, with what its server copy synced after that many ticks. */
    private static <T extends Mob> T spawnOnClient(EntityType<T> type, int serverTicks) {
        ServerLevel server = new ServerLevel();
        T spawned = type.m_20615_(server);
        spawned.m_20242_(true);
        spawned.m_6518_(server, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        server.m_7967_(spawned);
        for (int tick = 0; tick < serverTicks; tick++) {
            server.tick();
        }
        // Every call replaces the client level, so sounds and particles counted later belong to
        // this mob alone.
        CLIENT.f_91073_ = new ClientLevel();
        CLIENT.f_91073_.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50652_.m_49966_(), 3);
        T mob = type.m_20615_(CLIENT.f_91073_);
        mob.m_6034_(0.5, 64, 0.5);
        // The copied values put the client mob at the point the server copy had reached after
        // serverTicks.
        mob.m_20088_().assignValues(spawned.m_20088_());
        CLIENT.f_91073_.m_7967_(mob);
        return mob;
    }

    /** Client ticks, each with a frame: the dig sounds heard by each tick. */
    private static List<Long> play(int ticks) {
        List<Long> digs = new ArrayList<>();
        for (int tick = 0; tick < ticks; tick++) {
            CLIENT.m_91398_();
            // The level's sound list grows over time, so each entry is a running total and not the
            // count for that tick.
            digs.add(CLIENT.f_91073_.sounds.stream().filter(sound -> sound == TGSounds.DIG.get()).count());
            // The frame is rendered between the client tick and the level tick at a partial tick
            // of 0.5.
            CLIENT.renderFrame(0.5F);
            CLIENT.f_91073_.tick();
        }
        return digs;
    }

    private static <T extends Entity & GeoEntity> String playing(T mob) {
        return mob.getAnimatableInstanceCache().getManagerForId(mob.m_19879_()).getAnimationControllers().get("controller").getCurrentAnimation().animation().name();
    }

    private static List<ResourceLocation> playedSince(int from) {
        return PLAYED.subList(from, PLAYED.size()).stream().map(SoundEngine.Played::sound).toList();
    }

    @Test
    void aSpawnSoundsAndDigsWithStrokesAtTheirTicksUnlessJoinedPartWay() {
        int before = PLAYED.size();
        spawnOnClient(TGEntities.CORRUPTED_VINDICATOR.get(), 0);
        List<Long> digs = play(16);
        assertEquals(List.of(TGSounds.CORRUPTED_ILLAGER_SPAWN.getId()), playedSince(before));
        // A scrape on the first tick, strokes 6 and 15 ticks in, the next scrape 16 or more ticks after the first.
        assertEquals(List.of(1L, 1L, 2L, 2L, 3L), List.of(digs.get(1), digs.get(5), digs.get(6), digs.get(14), digs.get(15)));
        // Particles and a break sound for the block under the mob come along with the digging.
        assertTrue(CLIENT.f_91073_.particles.stream().anyMatch(p -> p.type() instanceof BlockParticleOption dirt && dirt.state().m_60713_(Blocks.f_50652_)));
        assertTrue(CLIENT.f_91073_.sounds.stream().anyMatch(sound -> sound.m_11660_().m_135815_().equals("block.stone.break")));

        before = PLAYED.size();
        spawnOnClient(TGEntities.CORRUPTED_VINDICATOR.get(), 52); // every stroke is past, and the spawn sound is not started
        // Only one dig is heard in 16 ticks when joining part way through, and no spawn sound is
        // started.
        assertEquals(1L, play(16).get(15));
        assertEquals(List.of(), playedSince(before));

        // A ghoul's strokes 2 and 15 ticks in, a ghouling's 14 ticks in, each after the first tick's scrape.
        GhoulEntity ghoul = spawnOnClient(TGEntities.GHOUL.get(), 0);
        digs = play(16);
        assertEquals("animation.ghoul.spawn", playing(ghoul));
        // Running totals for the ghoul: 1 after the scrape, 2 at 2, still 2 at 14, 3 at 15; for
        // the ghouling: 1, still 1 at 13, 2 at 14.
        assertEquals(List.of(1L, 2L, 2L, 3L), List.of(digs.get(1), digs.get(2), digs.get(14), digs.get(15)));
        spawnOnClient(TGEntities.GHOULING.get(), 0);
        digs = play(15);
        assertEquals(List.of(1L, 1L, 2L), List.of(digs.get(1), digs.get(13), digs.get(14)));
    }

    @Test
    void aMobNamedForAnAnimationPlaysItAndThePreviewFilesCues() throws IOException {
        Files.createDirectories(ConfigDirectory.getConfigDirectory());
        // The preview file tells the corrupted vindicator's glitch animation to play the bite cue
        // 2 ticks in and every 10 ticks after that.
        Files.writeString(ConfigDirectory.getConfigDirectory().resolve("graveyard_anim_preview.json"), """
                {"graveyard:corrupted_vindicator": {"animation.corrupted_illager.glitch": [
                  {"event": "graveyard:entity.corrupted_illager.bite", "offsetTicks": 2, "repeatTicks": 10}]}}""");
        CorruptedVindicator illager = spawnOnClient(TGEntities.CORRUPTED_VINDICATOR.get(), 0);
        // A name beginning with "anim:" makes the mob play the animation named after the prefix.
        illager.m_6593_(Component.m_237113_("anim:animation.corrupted_illager.glitch"));
        int before = PLAYED.size();
        play(14);
        assertEquals("animation.corrupted_illager.glitch", playing(illager));
        ResourceLocation bite = TGSounds.CORRUPTED_ILLAGER_BITE.getId();
        // In 14 ticks the cue fires at tick 2 and again at tick 12, which makes exactly two bites.
        assertEquals(List.of(bite, bite), playedSince(before));
    }
}
