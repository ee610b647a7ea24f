// Stand-in for Minecraft's ParticleTypes: only the members this mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** SOUL */
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(false);
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>();
}
