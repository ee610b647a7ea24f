// Stand-in for Minecraft's PageButton: a book's forward or back arrow.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PageButton extends Button {
    private final boolean forward;

    /**
     * The playSound argument is ignored here; the game plays a page-turn sound when it is set.
     */
    public PageButton(int x, int y, boolean forward, OnPress onPress, boolean playSound) {
        super(x, y, 23, 13, Component.m_237113_(""), onPress);
        this.forward = forward;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.m_280218_(new ResourceLocation("textures/gui/book.png"), m_252754_(), m_252907_(), forward ? 0 : 23, 192, 23, 13);
    }
}
