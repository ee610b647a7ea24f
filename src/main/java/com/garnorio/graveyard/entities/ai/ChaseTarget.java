package com.garnorio.graveyard.entities.ai;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * The target a mob chases.
 */
public final class ChaseTarget {
    private ChaseTarget() {
    }

    /** Whether the mob has a target that is still alive. */
    public static boolean isLive(Mob mob) {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }
}
