package com.garnorio.graveyard.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Base of the mod's hostile mobs; villagers and wandering traders flee from them.
 */
public abstract class HostileGraveyardEntity extends Monster {
    protected HostileGraveyardEntity(EntityType<? extends HostileGraveyardEntity> entityType, Level world) {
        super(entityType, world);
    }
}
