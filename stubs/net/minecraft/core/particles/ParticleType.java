// Stand-in for Minecraft's ParticleType: a kind of particle, whose options carry its data.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
