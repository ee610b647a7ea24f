/*
 * Flies crows in a ring around and above the anchor from CrowAnchors. Only the flock head starts a
 * circle on its own, on a 1 in START_CHANCE roll, and raises its circling flag; other members join
 * and keep going while the head's flag is up. m_8056_ rolls radius and height and sets the entry
 * phase, then m_8037_ advances the phase each tick and sends the move control to the matching ring
 * point. The head stops after DURATION ticks, on alarm, or when stuck, and m_8041_ clears the flag
 * for it.
 */
package com.garnorio.graveyard.entities.ai.goals;

import com.garnorio.graveyard.entities.CrowEntity;
import com.garnorio.graveyard.util.CrowAnchors;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class CircleAnchorGoal extends Goal {
    private static final double SPEED = 1.0;
    private static final float RING_SPEED = 0.2F;
    private static final int MIN_RADIUS = 8;
    private static final int RADIUS_SPREAD = 6;
    private static final int MIN_HEIGHT = 10;
    private static final int HEIGHT_SPREAD = 6;
    private static final int DURATION = 600;
    private static final int START_CHANCE = 240;
    private final CrowEntity crow;
    private float phase;
    private int radius;
    private int height;
    private double ringY;
    private int direction;
    private int ticksLeft;
    private int stuckTicks;
    private boolean aborted;

    public CircleAnchorGoal(CrowEntity crow) {
        this.crow = crow;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (crow.isAlarmed() || crow.isPecking()) return false;
        if (crow.getAnchor() == null) return false;
        CrowEntity head = crow.getFlockHead();
        // Members never roll the start chance; they join whenever their head is circling.
        if (head != crow) return head.isCircling();
        if (crow.m_217043_().m_188503_(START_CHANCE) != 0) return false;
        head.setCircling(true);
        return true;
    }

    @Override
    public boolean m_8045_() {
        if (aborted || crow.isAlarmed() || crow.getAnchor() == null) return false;
        CrowEntity head = crow.getFlockHead();
        // The head runs until ticksLeft reaches zero; members stop once the head clears its
        // circling flag in m_8041_.
        return head == crow ? ticksLeft > 0 : head.isCircling();
    }

    @Override
    public void m_8056_() {
        CrowAnchors.Anchor anchor = crow.getAnchor();
        if (anchor == null) return;
        BlockPos pos = anchor.pos();
        crow.takeOff();
        crow.m_21573_().m_26573_();
        // Radius is 8 to 13 and height 10 to 15; direction comes from the parity of the head's
        // m_19879_, so the whole flock turns the same way.
        this.radius = MIN_RADIUS + crow.m_217043_().m_188503_(RADIUS_SPREAD);
        this.height = MIN_HEIGHT + crow.m_217043_().m_188503_(HEIGHT_SPREAD);
        this.direction = crow.getFlockHead().m_19879_() % 2 == 0 ? 1 : -1;
        // The starting phase is the crow's current angle around the anchor, so it joins the ring
        // on its own side.
        this.phase = (float) Math.atan2(crow.m_20189_() - pos.m_123343_(), crow.m_20185_() - pos.m_123341_());
        this.ticksLeft = DURATION;
        this.stuckTicks = 0;
        this.aborted = false;
        // findMaxTop reads radius, so this line must follow the radius roll; the ring sits 3 above
        // the tallest sampled column whenever that beats anchor height plus height.
        this.ringY = Math.max(pos.m_123342_() + height, findMaxTop(pos) + 3);
        crow.setGliding(true);
    }

    private int findMaxTop(BlockPos pos) {
        Level world = crow.m_9236_();
        int maxTop = world.m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
        // The eight samples lie 45 degrees apart on the ring, checked in addition to the anchor
        // column.
        for (int step = 0; step < 8; step++) {
            float angle = step * (float) (Math.PI / 4);
            int x = pos.m_123341_() + Mth.m_14143_(Mth.m_14089_(angle) * radius);
            int z = pos.m_123343_() + Mth.m_14143_(Mth.m_14031_(angle) * radius);
            maxTop = Math.max(maxTop, world.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z));
        }
        return maxTop;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }

    @Override
    public void m_8037_() {
        CrowAnchors.Anchor anchor = crow.getAnchor();
        if (anchor == null) return;
        BlockPos pos = anchor.pos();
        this.ticksLeft--;
        // Each step is RING_SPEED / radius radians, so a tick covers about 0.2 blocks of arc
        // whatever the radius: at radius 10 a lap takes about 314 ticks.
        this.phase += RING_SPEED / radius * direction;
        if (crow.f_19862_) stuckTicks++;
        else stuckTicks = 0;
        // Twenty consecutive ticks with f_19862_ set end the goal through aborted; any tick
        // without it resets the count.
        if (stuckTicks >= 20) {
            aborted = true;
            return;
        }
        double x = pos.m_123341_() + 0.5 + Mth.m_14089_(phase) * radius;
        double z = pos.m_123343_() + 0.5 + Mth.m_14031_(phase) * radius;
        crow.m_21566_().m_6849_(x, ringY, z, SPEED);
    }

    @Override
    public void m_8041_() {
        crow.setGliding(false);
        if (crow.getFlockHead() == crow) crow.setCircling(false);
        crow.m_21573_().m_26573_();
    }
}
