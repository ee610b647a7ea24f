// Stand-in for Minecraft's SoundManager: the client's entry to its sound engine.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    public final SoundEngine soundEngine = new SoundEngine();

    /** play */
    public void m_120367_(SoundInstance sound) {
        soundEngine.m_120312_(sound);
    }

    /** stop */
    public void m_120399_(SoundInstance sound) {
        soundEngine.stop(sound);
    }
}
