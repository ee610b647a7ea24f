// Stand-in for Minecraft's Toast: a notice in the screen's corner that draws itself until hidden.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    enum Visibility {
        SHOW,
        HIDE
    }

    /** render: time is how long the toast has been showing, in ms */
    Visibility m_7172_(GuiGraphics graphics, ToastComponent toasts, long time);

    /** width */
    default int m_7828_() {
        return 160;
    }

    /** height */
    default int m_94899_() {
        return 32;
    }
}
