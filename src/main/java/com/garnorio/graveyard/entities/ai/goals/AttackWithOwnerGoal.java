/*
 * Lets a GraveyardMinionEntity take as its target whatever its owner's m_21214_ returns, once for
 * each new value of the owner's m_21215_. m_8036_ fills attacking and m_8056_ hands it to the mob
 * through m_6710_, so m_8056_ relies on a true m_8036_ just before it.
 */
package com.garnorio.graveyard.entities.ai.goals;

import com.garnorio.graveyard.entities.GraveyardMinionEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class AttackWithOwnerGoal extends TargetGoal {
    private final GraveyardMinionEntity tameable;
    private LivingEntity attacking;
    private int lastAttackTime;

    public AttackWithOwnerGoal(GraveyardMinionEntity tameable) {
        super(tameable, false);
        this.tameable = tameable;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (tameable.isSitting()) return false;
        else {
            LivingEntity livingEntity = tameable.getOwner();
            if (livingEntity == null) {
                return false;
            } else {
                attacking = livingEntity.m_21214_();
                int attackTime = livingEntity.m_21215_();
                // lastAttackTime starts at 0 and changes only in m_8056_, so the counter value
                // recorded at the last start does not start the goal again.
                return attackTime != lastAttackTime && m_26150_(attacking, TargetingConditions.f_26872_) && tameable.canAttackWithOwner(attacking, livingEntity);
            }
        }
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(attacking);
        LivingEntity livingEntity = tameable.getOwner();
        if (livingEntity != null) {
            lastAttackTime = livingEntity.m_21215_();
        }
        super.m_8056_();
    }
}
