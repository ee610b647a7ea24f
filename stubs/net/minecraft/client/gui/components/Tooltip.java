// Stand-in for Minecraft's Tooltip: the text shown when a widget is hovered.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    /** create */
    public static Tooltip m_257550_(Component message) {
        return new Tooltip(message);
    }
}
