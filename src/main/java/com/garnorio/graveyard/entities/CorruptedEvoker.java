/*
 * A CorruptedVindicator subclass that only passes the name "corrupted_evoker" to its parent; all
 * behaviour is inherited.
 */
package com.garnorio.graveyard.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class CorruptedEvoker extends CorruptedVindicator {

    public CorruptedEvoker(EntityType<? extends CorruptedIllager> entityType, Level world) {
        super(entityType, world, "corrupted_evoker");
    }
}
