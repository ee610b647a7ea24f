// Stand-in for Minecraft's SoundEngine: works out each sound's volume as the game does and records what played.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundEngine {
    /** A sound that played, at the volume it played at. */
    public record Played(ResourceLocation sound, float volume) {
    }

    /** What played, in order. */
    public final List<Played> played = new ArrayList<>();
    /** What is playing now. */
    public final List<SoundInstance> playing = new ArrayList<>();

    /** play */
    public void m_120312_(SoundInstance sound) {
        played.add(new Played(sound.m_7904_(), m_120327_(sound)));
        playing.add(sound);
    }

    public void stop(SoundInstance sound) {
        playing.remove(sound);
    }

    /** calculateVolume */
    private float m_120327_(SoundInstance sound) {
        return m_235257_(sound.getVolume(), sound.getSource());
    }

    /** calculateVolume: the game scales by the player's volume setting of the source, all at full here, and keeps it within 0..1. */
    private float m_235257_(float volume, SoundSource source) {
        return Math.max(0.0F, Math.min(1.0F, volume));
    }
}
