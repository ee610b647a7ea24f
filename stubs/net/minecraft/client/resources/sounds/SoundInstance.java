// Stand-in for Minecraft's SoundInstance: one playing of a sound, in a volume category.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    /** getLocation: the sound's id. */
    ResourceLocation m_7904_();

    SoundSource getSource();

    float getVolume();
}
