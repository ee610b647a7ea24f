// Stand-in for Minecraft's ImageButton: a button drawn from a texture, its hover state below the normal one.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation texture;
    private final int u;
    private final int v;
    private final int hoverOffset;

    public ImageButton(int x, int y, int width, int height, int u, int v, int hoverOffset, ResourceLocation texture,
                       int textureWidth, int textureHeight, OnPress onPress) {
        super(x, y, width, height, Component.m_237113_(""), onPress);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.hoverOffset = hoverOffset;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // The texture size arguments are ignored here, and an inactive button is not shifted two
        // offsets down as the game shifts it.
        boolean hovered = mouseX >= m_252754_() && mouseY >= m_252907_()
                && mouseX < m_252754_() + m_5711_() && mouseY < m_252907_() + m_93694_();
        graphics.m_280218_(texture, m_252754_(), m_252907_(), u, v + (hovered ? hoverOffset : 0), m_5711_(), m_93694_());
    }
}
