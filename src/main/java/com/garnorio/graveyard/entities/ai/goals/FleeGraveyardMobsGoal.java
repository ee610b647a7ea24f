/*
 * Makes a PathfinderMob keep away from any HostileGraveyardEntity within 10 blocks, handing the
 * caller's slow and fast speeds to AvoidEntityGoal.
 */
package com.garnorio.graveyard.entities.ai.goals;

import com.garnorio.graveyard.entities.HostileGraveyardEntity;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;

public class FleeGraveyardMobsGoal extends AvoidEntityGoal<HostileGraveyardEntity> {
    public FleeGraveyardMobsGoal(PathfinderMob mob, double slowSpeed, double fastSpeed) {
        super(mob, HostileGraveyardEntity.class, 10.0F, slowSpeed, fastSpeed);
    }
}
