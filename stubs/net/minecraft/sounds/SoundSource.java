// Stand-in for Minecraft's SoundSource: the volume categories sounds play in.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL
}
