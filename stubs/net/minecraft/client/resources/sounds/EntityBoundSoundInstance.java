// Stand-in for Minecraft's EntityBoundSoundInstance: a sound that follows an entity.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntityBoundSoundInstance implements SoundInstance {
    private final SoundEvent event;
    private final SoundSource source;
    private final float volume;

    /**
     * Pitch, entity and seed are ignored here; Minecraft's instance keeps the pitch and moves the
     * sound with the entity.
     */
    public EntityBoundSoundInstance(SoundEvent event, SoundSource source, float volume, float pitch, Entity entity, long seed) {
        this.event = event;
        this.source = source;
        this.volume = volume;
    }

    @Override
    public ResourceLocation m_7904_() {
        return event.m_11660_();
    }

    @Override
    public SoundSource getSource() {
        return source;
    }

    @Override
    public float getVolume() {
        return volume;
    }
}
