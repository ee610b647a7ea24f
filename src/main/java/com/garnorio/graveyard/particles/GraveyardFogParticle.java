/*
 * Draws a fog sheet that drifts, spins and fades. The factory builds each instance with its sprite
 * set, and the constructor fixes a random size, peak opacity, spin and drift. Ticking moves the
 * sheet, and rendering draws it as a flat two-sided quad. Ticking saves position and spin before
 * changing them so rendering can blend old and new values by tickDelta. Opacity and size follow
 * f_107224_ measured against f_107225_.
 */
package com.garnorio.graveyard.particles;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class GraveyardFogParticle extends TextureSheetParticle {
    private static final float PEAK_ALPHA_MIN = 0.35f;
    private static final float PEAK_ALPHA_RANGE = 0.15f;
    /**
     * FADE_IN_END and FADE_OUT_START are fractions of progress: fade rises to 1 by progress 0.25
     * and falls from progress 0.65 to 0 at progress 1.
     */
    private static final float FADE_IN_END = 0.25f;
    private static final float FADE_OUT_START = 0.65f;
    /**
     * At full progress the quad is 1.4 times baseSize across, because its size scales by 1 +
     * GROWTH * progress.
     */
    private static final float GROWTH = 0.4f;
    private static final float MAX_TILT = (float) Math.toRadians(3.0);

    private final float baseSize;
    private final float peakAlpha;
    private final float spinSpeed;
    private final float tiltX;
    private final float tiltZ;
    private float spin;
    private float prevSpin;

    GraveyardFogParticle(ClientLevel clientWorld, double x, double y, double z) {
        super(clientWorld, x, y, z, 0.0, 0.0, 0.0);
        this.f_107219_ = false;
        // The tick step compares the counter f_107224_ with this value, so it decides how many
        // ticks the particle moves before removal.
        this.f_107225_ = 80 + this.f_107223_.m_188503_(61);
        this.baseSize = 1.8f + this.f_107223_.m_188501_() * 1.4f;
        this.peakAlpha = PEAK_ALPHA_MIN + this.f_107223_.m_188501_() * PEAK_ALPHA_RANGE;
        this.spin = this.f_107223_.m_188501_() * 6.2831855f;
        this.prevSpin = this.spin;
        this.spinSpeed = (this.f_107223_.m_188501_() - 0.5f) * 0.012f;
        this.tiltX = (this.f_107223_.m_188501_() * 2.0f - 1.0f) * MAX_TILT;
        this.tiltZ = (this.f_107223_.m_188501_() * 2.0f - 1.0f) * MAX_TILT;
        // drift slowly in a random horizontal direction, rising very slightly
        double angle = this.f_107223_.m_188500_() * Math.PI * 2.0;
        double speed = 0.003 + this.f_107223_.m_188500_() * 0.005;
        // Both horizontal components use the same angle, so the horizontal drift per tick has
        // magnitude speed whatever the angle is.
        this.f_107215_ = Math.cos(angle) * speed;
        this.f_107216_ = 0.001;
        this.f_107217_ = Math.sin(angle) * speed;
        // pale grey-white fog tint
        this.m_107253_(0.93f, 0.95f, 0.96f);
        this.f_107230_ = 0f; // opacity is computed per frame in the renderer
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {
        // keep last tick's position and spin, so rendering can interpolate toward this tick
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        this.prevSpin = this.spin;
        // The post-increment compares the old count. With f_107225_ at 100, the particle moves on
        // counts 0 to 99 and is removed when the count reaches 100.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        // slow wind shared by all motes, derived from the game time
        double time = this.f_107208_.m_46467_();
        // Wind depends only on the value read from f_107208_, so every fog particle in the level
        // gets the same offset on a given tick, with each axis bounded by 0.002.
        double windX = Math.sin(time * 0.004) * 0.002;
        double windZ = Math.cos(time * 0.003) * 0.002;
        this.m_107264_(this.f_107212_ + this.f_107215_ + windX, this.f_107213_ + this.f_107216_,
                this.f_107214_ + this.f_107217_ + windZ);
        this.spin += this.spinSpeed;
    }

    @Override
    public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float tickDelta) {
        // Capping at 1 keeps fade from going negative when tickDelta carries the count past
        // f_107225_.
        float progress = Math.min(1f, (this.f_107224_ + tickDelta) / this.f_107225_);
        float fade;
        if (progress < FADE_IN_END) {
            fade = progress / FADE_IN_END;
        } else if (progress > FADE_OUT_START) {
            // Example: progress 0.8 gives fade (1 - 0.8) / 0.35, about 0.57. On the way in,
            // progress 0.1 gives 0.4.
            fade = (1f - progress) / (1f - FADE_OUT_START);
        } else {
            fade = 1f;
        }
        float opacity = this.peakAlpha * fade;
        float half = this.baseSize * (1f + GROWTH * progress) * 0.5f;

        Vec3 cam = camera.m_90583_();
        // interpolated position relative to the camera
        float px = (float) (Mth.m_14139_(tickDelta, this.f_107209_, this.f_107212_) - cam.m_7096_());
        float py = (float) (Mth.m_14139_(tickDelta, this.f_107210_, this.f_107213_) - cam.m_7098_());
        float pz = (float) (Mth.m_14139_(tickDelta, this.f_107211_, this.f_107214_) - cam.m_7094_());

        Quaternionf rotation = new Quaternionf()
                .rotationYXZ(Mth.m_14179_(tickDelta, this.prevSpin, this.spin), tiltX, tiltZ);

        // flat on the XZ plane, spinning about Y with a slight tilt
        Vector3f[] corners = {
                new Vector3f(-half, 0f, -half),
                new Vector3f(-half, 0f, half),
                new Vector3f(half, 0f, half),
                new Vector3f(half, 0f, -half)
        };
        for (Vector3f corner : corners) {
            corner.rotate(rotation);
            corner.add(px, py, pz);
        }

        float minU = this.m_5970_();
        float maxU = this.m_5952_();
        float minV = this.m_5951_();
        float maxV = this.m_5950_();
        // Index i of us and vs pairs with corners[i]. So corner (-half, -half) takes minU, minV,
        // and corner (half, -half) takes maxU, minV.
        float[] us = new float[]{minU, minU, maxU, maxU};
        float[] vs = new float[]{minV, maxV, maxV, minV};
        int light = this.m_6355_(tickDelta);

        // emit both windings so the quad is visible from above and below
        for (int i = 0; i < 4; i++) {
            emit(vertexConsumer, corners[i], us[i], vs[i], opacity, light);
        }
        // Replaying the same four vertices backwards gives eight vertices per particle, with the
        // second four in opposite order.
        for (int i = 3; i >= 0; i--) {
            emit(vertexConsumer, corners[i], us[i], vs[i], opacity, light);
        }
    }

    /**
     * Writes one vertex in chain order: position, u/v, then the fields f_107227_, f_107228_ and
     * f_107229_ with this frame's opacity, then the light value, closed by m_5752_.
     */
    private void emit(VertexConsumer vertexConsumer, Vector3f p, float u, float v, float opacity, int light) {
        vertexConsumer.m_5483_(p.x(), p.y(), p.z())
                .m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, opacity)
                .m_85969_(light)
                .m_5752_();
    }

    @OnlyIn(Dist.CLIENT)
    public static class FogFactory implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteProvider;

        public FogFactory(SpriteSet spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public Particle m_6966_(SimpleParticleType defaultParticleType, ClientLevel clientWorld, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            GraveyardFogParticle fog = new GraveyardFogParticle(clientWorld, x, y, z);
            fog.m_108335_(this.spriteProvider);
            return fog;
        }
    }
}
