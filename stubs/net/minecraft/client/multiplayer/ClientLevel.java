// Stand-in for Minecraft's ClientLevel: the client side of a level.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** The particles alive in this level, ticked with it. */
    public final List<Particle> activeParticles = new ArrayList<>();

    /** addParticle: recorded, and made by its type's provider in the client's particle engine. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        super.m_7106_(particle, x, y, z, dx, dy, dz);
        Particle made = Minecraft.m_91087_().f_91061_.m_107370_(particle, this, x, y, z, dx, dy, dz);
        if (made != null) activeParticles.add(made);
    }

    /** One tick of the level, then of its particles; those no longer alive leave. */
    @Override
    public void tick() {
        super.tick();
        List.copyOf(activeParticles).forEach(Particle::m_5989_);
        activeParticles.removeIf(particle -> !particle.m_107276_());
    }

    /** entitiesForRendering: the stand-in's view takes in the whole level. */
    public Iterable<Entity> m_104735_() {
        return m_6443_(Entity.class, new AABB(-3.0E7, -3.0E7, -3.0E7, 3.0E7, 3.0E7, 3.0E7), entity -> true);
    }
}
