// Stand-in for Minecraft's OverlayTexture: the packed overlay coordinates of the hurt and white flashes.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 10 << 16;
}
