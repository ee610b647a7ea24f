/*
 * A client screen that copies the gravestone's lines into an array. Typed characters and keys edit
 * the selected slot, and rendering draws every line with the selected one bracketed. The close
 * hook sends the first four slots to the server in one sign update packet. Edits live only in this
 * array until then and are never written to the block entity here.
 */
package com.garnorio.graveyard.gui;

import com.garnorio.graveyard.blockentities.GravestoneBlockEntity;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The gravestone's text editor. Typing edits the selected line; up, down and enter choose the
 * line. When it closes, the lines go to the server with the sign update packet.
 */
@OnlyIn(Dist.CLIENT)
public class GravestoneScreen extends Screen {
    /** The widest a line may grow, as a sign's. */
    private static final int MAX_WIDTH = 90;
    /**
     * GLFW key codes, compared against the key argument and not against the scan code.
     */
    private static final int KEY_ENTER = 257;
    private static final int KEY_BACKSPACE = 259;
    private static final int KEY_DOWN = 264;
    private static final int KEY_UP = 265;

    private final GravestoneBlockEntity gravestone;
    private final String[] lines = new String[GravestoneBlockEntity.LINES];
    /**
     * Index of the selected line, kept between 0 and lines.length - 1 by the wrapping steps in the
     * key handler.
     */
    private int line;

    public GravestoneScreen(GravestoneBlockEntity gravestone, boolean filtered) {
        super(Component.m_237115_("gui.graveyard.gravestone"));
        this.gravestone = gravestone;
        for (int i = 0; i < this.lines.length; i++) {
            // getString keeps only the plain text, so any styling on the stored component is not
            // carried into the editor.
            this.lines[i] = gravestone.getText(i, filtered).getString();
        }
    }

    @Override
    protected void m_7856_() {
        // Centred and 200 wide: on a 320-wide screen it starts at x 60. Pressing it closes the
        // screen, which sends the lines through the close hook.
        this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 144, 200, 20)
                .m_253136_());
    }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        String typed = this.lines[this.line] + character;
        // The width is measured on the line as it would be after the character, so a character
        // that would pass MAX_WIDTH is refused and the line stays unchanged.
        if (this.f_96547_.m_92852_(Component.m_237113_(typed)) > MAX_WIDTH) {
            return false;
        }
        this.lines[this.line] = typed;
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        String current = this.lines[this.line];
        // Backspace on an empty line is not consumed and falls through to the default key
        // handling.
        if (key == KEY_BACKSPACE && !current.isEmpty()) {
            this.lines[this.line] = current.substring(0, current.length() - 1);
        } else if (key == KEY_ENTER || key == KEY_DOWN) {
            // Wraps from the last slot to the first: with four lines, (3 + 1) % 4 = 0.
            this.line = (this.line + 1) % this.lines.length;
        } else if (key == KEY_UP) {
            this.line = (this.line + this.lines.length - 1) % this.lines.length;
        } else {
            return super.m_7933_(key, scanCode, modifiers);
        }
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        this.m_280273_(context);
        drawCentered(context, this.f_96539_, 40);
        for (int i = 0; i < this.lines.length; i++) {
            // The > and < markers are only drawn and never stored in lines. Rows start at y 90 and
            // sit 10 pixels apart.
            drawCentered(context, Component.m_237113_(i == this.line ? "> " + this.lines[i] + " <" : this.lines[i]), 90 + i * 10);
        }
        // Called last, so the button draws over the text.
        super.m_88315_(context, mouseX, mouseY, delta);
    }

    private void drawCentered(GuiGraphics context, Component text, int y) {
        // Halves the space the text leaves free: a 150-wide text on a 320-wide screen starts at x
        // 85.
        context.m_280614_(this.f_96547_, text, (this.f_96543_ - this.f_96547_.m_92852_(text)) / 2, y, 0xFFFFFF, false);
    }

    /** Sends the lines when the editor closes, however it closes. */
    @Override
    public void m_7861_() {
        // The packet takes exactly four lines, read from slots 0 to 3 of the array, along with the
        // gravestone's position.
        this.f_96541_.m_91403_().m_104955_(new ServerboundSignUpdatePacket(this.gravestone.m_58899_(), true,
                this.lines[0], this.lines[1], this.lines[2], this.lines[3]));
    }
}
