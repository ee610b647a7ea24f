/*
 * Draws a notice with a fixed heading, the found page's translated title and a diary page item as
 * icon. The toast manager calls m_7172_ repeatedly with a time value, and the toast asks to be
 * hidden once that value reaches DURATION, 5000 milliseconds.
 */
package com.garnorio.graveyard.chronicle.client;

import com.garnorio.graveyard.init.TGItems;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The notice that a new page has been found.
 * <p>
 * It says which page and nothing more.
 */
@OnlyIn(Dist.CLIENT)
public class ChronicleToast implements Toast {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("textures/gui/toasts.png");

    private static final long DURATION = 5000L;

    private final Component title = Component.m_237115_(
            "chronicle.graveyard.toast");
    private final Component description;
    private final ItemStack icon;

    public ChronicleToast(String page) {
        // Builds the same key as Chapter.titleKey, so the two must stay in step for the toast to
        // show the chapter's title.
        this.description = Component.m_237115_(
                "chronicle.graveyard.page." + page + ".title");
        this.icon = new ItemStack(TGItems.DIARY_PAGE.get());
    }

    @Override
    public Visibility m_7172_(GuiGraphics context, ToastComponent manager,
                              long startTime) {
        // Draws the background from the texture's top-left corner, sized to the toast's own width
        // and height.
        context.m_280218_(TEXTURE, 0, 0, 0, 0,
                this.m_7828_(), this.m_94899_());

        // The colours are ARGB ints.
        context.m_280614_(manager.m_94929_().f_91062_, title,
                30, 7, 0xFF500050, false);
        context.m_280614_(manager.m_94929_().f_91062_, description,
                30, 18, 0xFF000000, false);

        // The icon sits at 8, 8, left of the text, which starts at x 30.
        context.m_280480_(icon, 8, 8);

        return startTime >= DURATION
                ? Visibility.HIDE
                : Visibility.SHOW;
    }
}
