package com.garnorio.graveyard.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The corrupted vindicator, which digs itself out of the ground with the spawn animation.
 */
public class CorruptedVindicator extends AnimatedCorruptedIllager {
    public CorruptedVindicator(final EntityType<? extends CorruptedIllager> entityType, final Level world) {
        this(entityType, world, "corrupted_vindicator");
    }

    protected CorruptedVindicator(final EntityType<? extends CorruptedIllager> entityType, final Level world, final String name) {
        super(entityType, world, name);
    }

    @Override
    protected boolean hasSpawnAnimation() {
        return true;
    }
}
