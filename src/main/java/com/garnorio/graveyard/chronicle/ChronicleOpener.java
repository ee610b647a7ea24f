package com.garnorio.graveyard.chronicle;

import com.garnorio.graveyard.chronicle.client.ChronicleScreen;

import net.minecraft.client.Minecraft;

/**
 * Opens the Chronicle on the client.
 */
public final class ChronicleOpener {
    private ChronicleOpener() {
    }

    /** Opens the Chronicle screen at the given page, over the screen that is open now. */
    public static void open(String page) {
        Minecraft client = Minecraft.m_91087_();
        client.m_91152_(new ChronicleScreen(client.f_91080_, page));
    }
}
