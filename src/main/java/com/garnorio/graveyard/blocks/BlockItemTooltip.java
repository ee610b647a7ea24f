package com.garnorio.graveyard.blocks;

import java.util.function.Consumer;

import net.minecraft.class_2561;

public interface BlockItemTooltip {
    /**
     * Implementers add tooltip lines by passing each one to the consumer.
     */
    void appendItemTooltip(Consumer<class_2561> tooltip);
}
