/*
 * A single callback that supplies tooltip lines one component at a time.
 */
package com.garnorio.graveyard.blocks;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public interface BlockItemTooltip {
    void appendItemTooltip(Consumer<Component> tooltip);
}
