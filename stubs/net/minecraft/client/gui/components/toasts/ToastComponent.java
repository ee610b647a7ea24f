// Stand-in for Minecraft's ToastComponent: the toasts being shown, each drawn until it hides.
package net.minecraft.client.gui.components.toasts;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    private final Minecraft minecraft;
    /** The toasts showing, with the time each was added. */
    public final Map<Toast, Long> shown = new LinkedHashMap<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** getMinecraft */
    public Minecraft m_94929_() {
        return minecraft;
    }

    /** addToast */
    public void m_94922_(Toast toast) {
        shown.put(toast, System.currentTimeMillis());
    }

    /** Draws every toast at the given time and drops the ones that hide. */
    public void render(GuiGraphics graphics, long now) {
        shown.entrySet().removeIf(e -> e.getKey().m_7172_(graphics, this, now - e.getValue()) == Toast.Visibility.HIDE);
    }
}
