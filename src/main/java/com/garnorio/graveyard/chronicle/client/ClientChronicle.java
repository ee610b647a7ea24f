package com.garnorio.graveyard.chronicle.client;

import com.garnorio.graveyard.Graveyard;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

/**
 * What this player has read.
 * <p>
 * The client's copy of the found pages, as last received; the GUI reads it
 * from here.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientChronicle {

    private static Set<String> found = new LinkedHashSet<>();

    private ClientChronicle() {}

    /**
     * @param newlyFound The page that was just found, shown as a toast when
     *                   toasts are enabled, or null for none.
     */
    public static void receive(Set<String> pages, @Nullable String newlyFound) {
        // The received set replaces the old one rather than merging into it. It is copied, so
        // later changes to the caller's set do not show here.
        found = new LinkedHashSet<>(pages);

        if (newlyFound != null
                && Graveyard.getConfig().flag("chronicleToasts", true)) {
            Minecraft client = Minecraft.m_91087_();
            // A toast is shown only when a page is named and the config flag allows it.
            client.m_91300_().m_94922_(new ChronicleToast(newlyFound));
        }
    }

    public static Set<String> found() {
        // This is a read-only view of the current set. A later receive swaps in a new set, so a
        // view held from before keeps the old pages.
        return Collections.unmodifiableSet(found);
    }

    public static boolean isFound(String page) {
        return found.contains(page);
    }
}
