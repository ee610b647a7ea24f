package com.garnorio.graveyard.entities.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.entities.CorruptedVindicator;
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
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AnimationClockTest {
    private static final Minecraft CLIENT = Minecraft.m_91087_();

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    /** A client level holding one corrupted vindicator on stone, spawned with that many spawn ticks left. */
    private static CorruptedVindicator spawnOnClient(int spawnTicksLeft) {
        ClientLevel level = new ClientLevel();
        level.m_7731_(new BlockPos(0, 63, 0), Blocks.f_50069_.m_49966_(), 3);
        CLIENT.f_91073_ = level;
        CorruptedVindicator illager = TGEntities.CORRUPTED_VINDICATOR.get().m_20615_(level);
        illager.m_6034_(0.5, 64, 0.5);
        illager.m_6518_(new ServerLevel(), new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(illager);
        // The server counts the spawn timer down and syncs it; the client only reads it.
        CompoundTagless.age(illager, spawnTicksLeft);
        return illager;
    }

    /** One client tick and one frame; the dig sounds heard so far. */
    private static long tickAndDraw() {
        CLIENT.m_91398_();
        CLIENT.renderFrame(0.5F);
        ClientLevel level = CLIENT.f_91073_;
        level.tick();
        return level.sounds.stream().filter(sound -> sound == TGSounds.DIG.get()).count();
    }

    private static List<ResourceLocation> played(int from) {
        List<SoundEngine.Played> all = CLIENT.m_91106_().soundEngine.played;
        return all.subList(from, all.size()).stream().map(SoundEngine.Played::sound).toList();
    }

    @Test
    void aSpawnPlaysItsSoundAndDigsWithStrokesAtTheirTicks() {
        int before = CLIENT.m_91106_().soundEngine.played.size();
        spawnOnClient(92);
        CLIENT.m_91398_();
        List<Long> digs = new ArrayList<>();
        for (int tick = 0; tick <= 15; tick++) {
            digs.add(tickAndDraw());
        }
        assertTrue(played(before).contains(TGSounds.CORRUPTED_ILLAGER_SPAWN.getId()));
        // A scrape at once, strokes 6 and 15 ticks in, the next scrape 16 or more ticks after the first.
        assertEquals(List.of(1L, 1L, 2L, 2L, 3L), List.of(digs.get(5), digs.get(6), digs.get(7), digs.get(14), digs.get(15)));
        assertTrue(CLIENT.f_91073_.particles.stream().anyMatch(p -> p.type() instanceof BlockParticleOption dirt && dirt.state().m_60713_(Blocks.f_50069_)));
        assertTrue(CLIENT.f_91073_.sounds.stream().anyMatch(sound -> sound.m_11660_().m_135815_().equals("block.stone.break")));
    }

    @Test
    void aSpawnJoinedPartWayStartsSilentAndSkipsThePastStrokes() {
        int before = CLIENT.m_91106_().soundEngine.played.size();
        spawnOnClient(40); // 52 ticks in: every stroke is past
        CLIENT.m_91398_();
        List<Long> digs = new ArrayList<>();
        for (int tick = 0; tick <= 15; tick++) {
            digs.add(tickAndDraw());
        }
        assertFalse(played(before).contains(TGSounds.CORRUPTED_ILLAGER_SPAWN.getId()));
        assertEquals(1L, digs.get(15));
    }

    @Test
    void aMobNamedForAnAnimationPlaysItAndThePreviewFilesCues() throws IOException {
        Files.createDirectories(ConfigDirectory.getConfigDirectory());
        Files.writeString(ConfigDirectory.getConfigDirectory().resolve("graveyard_anim_preview.json"), """
                {"graveyard:corrupted_vindicator": {"animation.corrupted_illager.glitch": [
                  {"event": "graveyard:entity.corrupted_illager.bite", "offsetTicks": 2, "repeatTicks": 10}]}}""");
        CorruptedVindicator illager = spawnOnClient(92);
        illager.m_6593_(Component.m_237113_("anim:animation.corrupted_illager.glitch"));
        int before = CLIENT.m_91106_().soundEngine.played.size();
        CLIENT.m_91398_();
        for (int tick = 0; tick <= 12; tick++) {
            tickAndDraw();
        }
        var controller = illager.getAnimatableInstanceCache().getManagerForId(illager.m_19879_()).getAnimationControllers().get("controller");
        assertEquals("animation.corrupted_illager.glitch", controller.getCurrentAnimation().animation().name());
        ResourceLocation bite = TGSounds.CORRUPTED_ILLAGER_BITE.getId();
        assertEquals(List.of(bite, bite), played(before));
    }
}
