// Stand-in for Minecraft's GuiGraphics: records what is drawn as lines of text, no pixels.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    /** One line per draw call: what, at x,y, and the text colour. */
    public final List<String> drawn = new ArrayList<>();

    /** drawString */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280649_(font, text::getString, x, y, color, shadow);
    }

    /** drawString, a laid-out line */
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        drawn.add(String.format("%s @%d,%d #%06X", text.text(), x, y, color & 0xFFFFFF));
        return x + font.m_92852_(Component.m_237113_(text.text()));
    }

    /** blit */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(String.format("blit %s %d,%d @%d,%d", texture, u, v, x, y));
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add(String.format("item %s @%d,%d", stack.m_41720_(), x, y));
    }
}
