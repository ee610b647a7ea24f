// Stand-in for Minecraft's ParticleOptions: a particle to add, by its type.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
