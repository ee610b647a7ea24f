package com.garnorio.graveyard.chronicle.client;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.mixin.client.HandledScreenAccessor;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

/**
 * The button that opens the Chronicle from the survival inventory.
 * <p>
 * It sits beside the right edge of the inventory, and moves above it when
 * status effects are shown there.
 */
public class ChronicleButton extends ImageButton {

    /**
     * Mixin gives the screen this accessor interface at runtime, which is why the cast below can
     * succeed.
     */
    private final HandledScreenAccessor inventory;

    private ChronicleButton(InventoryScreen inventory) {
        // The 20x40 texture holds two 20x20 states stacked, and the second one, 20 pixels down, is
        // used on hover.
        super(0, 0, 20, 20, 0, 0, 20, ChronicleScreen.BUTTON_TEXTURE, 20, 40,
                button -> Minecraft.m_91087_()
                        .m_91152_(new ChronicleScreen(inventory)));

        this.inventory = (HandledScreenAccessor) inventory;

        m_257544_(Tooltip.m_257550_(Component.m_237115_("chronicle.graveyard.open")));

        // Start next to the inventory rather than at the screen corner.
        followInventory();
    }

    /**
     * Adds the button to the given screen when the player is looking at their
     * own inventory and the button is enabled in the config, and does nothing
     * for chests and the rest.
     */
    public static void addTo(Screen screen, Consumer<AbstractWidget> addWidget) {
        if (screen instanceof InventoryScreen inventory
                && Graveyard.getConfig().flag("chronicleInventoryButton",
                true)) {
            addWidget.accept(new ChronicleButton(inventory));
        }
    }

    @Override
    public void m_88315_(GuiGraphics context, int mouseX, int mouseY,
                        float delta) {
        // The position is worked out again on every frame, so the button keeps up when the
        // inventory's position or the player's effects change while the screen is open.
        followInventory();
        super.m_88315_(context, mouseX, mouseY, delta);
    }

    /**
     * Keeps the button tucked against the inventory. It goes above the right
     * corner when status effects are shown, so it never covers the icons.
     */
    private void followInventory() {
        int right = inventory.graveyard$getX()
                + inventory.graveyard$getBackgroundWidth();
        int top = inventory.graveyard$getY();

        if (hasStatusEffects()) {
            // For example, with the inventory at x 100 and 176 wide, the right edge is 276. The
            // button then goes to x 256, 22 above the top, or to x 278, 4 below the top.
            m_264152_(right - this.m_5711_(), top - this.m_93694_() - 2);
        }
        else {
            m_264152_(right + 2, top + 4);
        }
    }

    /**
     * Whether the player has any active status effect.
     */
    private static boolean hasStatusEffects() {
        Minecraft client = Minecraft.m_91087_();
        // There is no player outside a world, and that counts as no effects.
        return client.f_91074_ != null
                && !client.f_91074_.m_21220_().isEmpty();
    }
}
