// Stand-in for Minecraft's AbstractWidget: a clickable box on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int x;
    private int y;
    private final int width;
    private final int height;
    /** visible */
    public boolean f_93624_ = true;
    /** active */
    public boolean f_93623_ = true;
    protected final Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getX */
    public int m_252754_() {
        return x;
    }

    /** getY */
    public int m_252907_() {
        return y;
    }

    /** getWidth */
    public int m_5711_() {
        return width;
    }

    /** getHeight */
    public int m_93694_() {
        return height;
    }

    /** setPosition */
    public void m_264152_(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** setTooltip */
    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Unlike the game, render here keeps no hover state and never shows the tooltip stored by
        // setTooltip.
        if (f_93624_) {
            m_87963_(graphics, mouseX, mouseY, delta);
        }
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta);

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Unlike the game, which plays the button click sound before calling onClick, this stub
        // calls onClick without any sound.
        if (f_93623_ && f_93624_ && button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            m_5716_(mouseX, mouseY);
            return true;
        }
        return false;
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {
    }
}
