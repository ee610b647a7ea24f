// Stand-in for Minecraft's BlockParticleOption: a particle showing a block state, such as dirt flying.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
    @Override
    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }
}
