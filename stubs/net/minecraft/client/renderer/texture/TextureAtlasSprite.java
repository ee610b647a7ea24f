// Stand-in for Minecraft's TextureAtlasSprite: the stand-in stitches no atlas, so a sprite spans its whole texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation name) {
    /** getU0 */
    public float m_118409_() {
        return 0;
    }

    /** getU1 */
    public float m_118410_() {
        return 1;
    }

    /** getV0 */
    public float m_118411_() {
        return 0;
    }

    /** getV1 */
    public float m_118412_() {
        return 1;
    }
}
