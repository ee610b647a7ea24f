package com.garnorio.graveyard.entities.ai.goals;

import com.garnorio.graveyard.entities.CrowEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * A lone crow looks for a flock to join; a follower that strays from its leader flies back to it.
 */
public class JoinFlockGoal extends Goal {
    /** Ticks between fresh paths toward a moving leader. */
    private static final int REPATH_INTERVAL = 10;
    private final CrowEntity crow;

    public JoinFlockGoal(CrowEntity crow) {
        this.crow = crow;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        crow.findFlock();
        return crow.hasLeader() && !crow.isCloseToLeader();
    }

    @Override
    public boolean m_8045_() {
        return crow.hasLeader() && !crow.isCloseToLeader();
    }

    @Override
    public void m_8056_() {
        crow.moveTowardLeader();
    }

    @Override
    public void m_8037_() {
        if (crow.f_19797_ % REPATH_INTERVAL == 0) crow.moveTowardLeader();
    }

    @Override
    public void m_8041_() {
        crow.m_21573_().m_26573_();
    }
}
