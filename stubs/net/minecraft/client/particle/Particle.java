// Stand-in for Minecraft's Particle: a client-side mote a level ticks and the frame draws.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    /** level */
    protected final ClientLevel f_107208_;
    /** xo, yo, zo: the position of the tick before */
    protected double f_107209_, f_107210_, f_107211_;
    /** x, y, z */
    protected double f_107212_, f_107213_, f_107214_;
    /** xd, yd, zd: motion per tick */
    protected double f_107215_, f_107216_, f_107217_;
    /** hasPhysics */
    protected boolean f_107219_ = true;
    /** random */
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    /** age, lifetime */
    protected int f_107224_, f_107225_;
    /** rCol, gCol, bCol, alpha */
    protected float f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        f_107208_ = level;
        m_107264_(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        f_107215_ = xd;
        f_107216_ = yd;
        f_107217_ = zd;
    }

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** tick */
    public abstract void m_5989_();

    /** render: its vertices, seen from the camera, between the last tick and this one */
    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);

    /** setColor */
    public void m_107253_(float red, float green, float blue) {
        f_107227_ = red;
        f_107228_ = green;
        f_107229_ = blue;
    }

    /** setPos */
    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    /** remove */
    public void m_107274_() {
        removed = true;
    }

    /** isAlive */
    public boolean m_107276_() {
        return !removed;
    }

    /** getLightColor: the stand-in level has no light engine, so every mote stands under the open sky. */
    protected int m_6355_(float partialTick) {
        return 15 << 20;
    }
}
