/*
 * Tests the graveyard fog particle's drift, fade and lifetime. spawn replaces the client level on
 * each call, so a test starts with exactly that one particle. frame renders one frame and returns
 * the vertices of its single buffer. The tests compare the vertices' centres across frames and
 * read the first vertex's alpha as the particle's fade.
 */
package com.garnorio.graveyard.particles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGParticles;
import com.mojang.blaze3d.vertex.BufferBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GraveyardFogParticleTest {
    private static final Minecraft CLIENT = Minecraft.m_91087_();

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    private static Particle spawn() {
        CLIENT.f_91073_ = new ClientLevel();
        CLIENT.f_91073_.m_7106_(TGParticles.GRAVEYARD_FOG.get(), 0.5, 64, 0.5, 1, 1, 1);
        // Index 0 is the only particle, since the level was just created.
        return CLIENT.f_91073_.activeParticles.get(0);
    }

    /** One frame of the level: the fog's vertices. */
    private static List<BufferBuilder.Vertex> frame(float partialTick) {
        CLIENT.renderFrame(partialTick);
        BufferBuilder buffer = CLIENT.frame.buffers.get(0);
        // The frame must hold exactly one buffer of type ParticleRenderType.f_107431_; other
        // buffers are not looked at.
        assertEquals(ParticleRenderType.f_107431_, buffer.type);
        return buffer.vertices;
    }

    private static double centre(List<BufferBuilder.Vertex> vertices, int axis) {
        // Averages one coordinate over all vertices: axis 0 is x, 1 is y, anything else z. It
        // gives the centre of what was drawn.
        return vertices.stream().mapToDouble(v -> axis == 0 ? v.x() : axis == 1 ? v.y() : v.z()).average().orElseThrow();
    }

    @Test
    void aFogParticleDriftsUpwardFadesAndIsRemovedAtItsLifetime() {
        Particle fog = spawn();
        List<BufferBuilder.Vertex> first = frame(0);
        // The new particle draws eight vertices, with alpha 0 because the fade-in starts from
        // nothing.
        assertEquals(8, first.size());
        assertEquals(0, first.get(0).a());
        for (int tick = 0; tick < 10; tick++) {
            CLIENT.f_91073_.tick();
        }
        List<BufferBuilder.Vertex> later = frame(0);
        assertEquals(8, later.size());
        assertTrue(later.get(0).a() > 0);
        // A frame at partial tick 0 shows where the fog was the tick before: nine rises of 0.001.
        assertEquals(0.009, centre(later, 1) - centre(first, 1), 1e-5);
        // The combined horizontal shift in x and z must exceed 0.01, so the fog also drifts
        // sideways.
        assertTrue(Math.hypot(centre(later, 0) - centre(first, 0), centre(later, 2) - centre(first, 2)) > 0.01);
        int ticks = 10;
        // Ticks on until the particle is no longer alive, counting from the 10 ticks already run.
        while (fog.m_107276_()) {
            CLIENT.f_91073_.tick();
            ticks++;
        }
        // Lifetimes run from 80 to 140 ticks; the particle goes on the tick after it reaches its lifetime.
        assertTrue(ticks >= 81 && ticks <= 141, "lived " + ticks);
        assertTrue(CLIENT.f_91073_.activeParticles.isEmpty());
    }

    @Test
    void itFadesInOverTheFirstQuarterHoldsItsPeakAndFadesOutFromSixtyFivePercent() {
        Particle fog = spawn();
        List<Float> alphas = new ArrayList<>();
        float pastTheEnd = -1;
        while (fog.m_107276_()) {
            // The frame at partial tick 0 gives the alpha for the current age. The frame at 0.5
            // overwrites pastTheEnd each time, so it ends up holding the last one before removal.
            alphas.add(frame(0).get(0).a());
            pastTheEnd = frame(0.5F).get(0).a();
            CLIENT.f_91073_.tick();
        }
        // The last recorded age is the lifetime itself, so the list holds lifetime + 1 alphas.
        int lifetime = alphas.size() - 1;
        // Mid-life falls in the plateau between 25% and 65% of the lifetime, so its alpha is taken
        // as the peak.
        float peak = alphas.get(lifetime / 2);
        assertTrue(peak >= 0.35F && peak <= 0.5F, "peak " + peak);
        for (int age = 0; age <= lifetime; age++) {
            float progress = (float) age / lifetime;
            // For a lifetime of 100: age 10 gives progress 0.1 and peak times 0.4; age 50 gives
            // the peak; age 80 gives peak times 0.2 / 0.35, about 0.571.
            float expected = progress < 0.25F ? peak * progress / 0.25F : progress > 0.65F ? peak * (1 - progress) / 0.35F : peak;
            assertEquals(expected, alphas.get(age), 1e-5, "age " + age);
        }
        // Half a tick past its lifetime the fade stays at its end, not below.
        assertEquals(0, pastTheEnd);
    }
}
