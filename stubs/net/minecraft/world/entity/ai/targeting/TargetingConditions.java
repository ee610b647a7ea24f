// Stand-in for Minecraft's TargetingConditions: who an attacker may target.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    /** DEFAULT: the combat conditions */
    public static final TargetingConditions f_26872_ = new TargetingConditions();

    /** test: a living target other than the attacker, which the attacker may attack and is not allied to. */
    public boolean m_26885_(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_6084_() || target.m_5833_()) return false;
        return attacker == null || attacker.m_6779_(target) && !attacker.m_7307_(target);
    }
}
