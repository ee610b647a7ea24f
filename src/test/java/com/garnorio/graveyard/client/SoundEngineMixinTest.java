/*
 * Checks that the configured soundVolume scales only Graveyard sounds. Two sounds at volume 0.8
 * are played through the client SoundManager, one registered by the mod and one vanilla, and the
 * volumes the SoundEngine records are compared. The config is global, so it is restored in a
 * finally block.
 */
package com.garnorio.graveyard.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.init.TGSounds;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.EntityBoundSoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoundEngineMixinTest {
    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    @Test
    void graveyardSoundsPlayAtTheConfiguredShareOfTheirVolume() {
        Graveyard.getConfig().set("soundVolume", 0.5D);
        try {
            SoundManager sounds = Minecraft.m_91087_().m_91106_();
            SoundEvent vanilla = SoundEvent.m_262824_(new ResourceLocation("entity.bat.ambient"));
            // The engine's played list may already hold entries from other tests, so only the two
            // entries after this index are compared.
            int before = sounds.soundEngine.played.size();
            sounds.m_120367_(new EntityBoundSoundInstance(TGSounds.DIG.get(), SoundSource.HOSTILE, 0.8F, 1.0F, null, 0L));
            sounds.m_120367_(new EntityBoundSoundInstance(vanilla, SoundSource.HOSTILE, 0.8F, 1.0F, null, 0L));
            // With soundVolume 0.5 the mod's DIG sound at 0.8 plays at 0.8 × 0.5 = 0.4, while the
            // vanilla bat sound keeps 0.8.
            assertEquals(List.of(new SoundEngine.Played(TGSounds.DIG.getId(), 0.4F), new SoundEngine.Played(vanilla.m_11660_(), 0.8F)),
                    sounds.soundEngine.played.subList(before, before + 2));
        } finally {
            Graveyard.getConfig().set("soundVolume", 1.0D);
        }
    }
}
