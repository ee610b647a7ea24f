// Stand-in for Minecraft's TextureSheetParticle: a particle drawn with a sprite of the particle atlas.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    /** sprite */
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    /** pickSprite */
    public void m_108335_(SpriteSet sprites) {
        f_108321_ = sprites.m_213979_(f_107223_);
    }

    /** getU0 */
    protected float m_5970_() {
        return f_108321_.m_118409_();
    }

    /** getU1 */
    protected float m_5952_() {
        return f_108321_.m_118410_();
    }

    /** getV0 */
    protected float m_5951_() {
        return f_108321_.m_118411_();
    }

    /** getV1 */
    protected float m_5950_() {
        return f_108321_.m_118412_();
    }
}
