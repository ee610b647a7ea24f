/*
 * Registers the mod's one particle type, the graveyard fog.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types, registered on the mod bus at start.
 */
public final class TGParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, Graveyard.MOD_ID);
    /**
     * A SimpleParticleType is its own particle options, so this registered instance is the value
     * passed when spawning the fog.
     */
    public static final RegistryObject<SimpleParticleType> GRAVEYARD_FOG = PARTICLES.register("graveyard_fog", () -> new SimpleParticleType(false));

    private TGParticles() {
    }
}
