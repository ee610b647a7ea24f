/*
 * Alarms crows when a player comes near or, for sentinels, when a scarecrow is close, and sends
 * alarmed crows flying to an escape point. m_8036_ runs the periodic scans itself, which may call
 * raiseAlarm, and once the crow is alarmed it computes target with findEscape. m_8056_ then takes
 * off toward that target. The goal continues while the crow stays alarmed and its navigation's
 * m_26571_ is false, and m_8041_ clears target.
 */
package com.garnorio.graveyard.entities.ai.goals;

import com.garnorio.graveyard.entities.CrowEntity;
import com.garnorio.graveyard.init.TGAdvancements;
import com.garnorio.graveyard.util.Scarecrows;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.ai.util.HoverRandomPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class FlockStartleGoal extends Goal {
    private static final double SENTINEL_RANGE = 6.0;
    private static final double MEMBER_RANGE = 3.0;
    private static final double SNEAK_FACTOR = 0.5;
    private static final int SCAN_INTERVAL = 5;
    private static final int SCARECROW_SCAN_INTERVAL = 20;
    private static final int SCARE_FLOCK_SIZE = 6;
    private static final double SCARECROW_WITNESS_RANGE = 16.0;
    private static final int ESCAPE_DISTANCE = 14;
    private static final int ESCAPE_HEIGHT = 12;
    private static final double ESCAPE_SPEED = 1.3;
    private final CrowEntity crow;
    @Nullable
    private Vec3 target;

    public FlockStartleGoal(CrowEntity crow) {
        this.crow = crow;
        m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Scans run only on ticks where f_19797_ is a multiple of the interval, and only while the
        // crow is not yet alarmed.
        if (!crow.isAlarmed() && crow.f_19797_ % SCAN_INTERVAL == 0) watch();
        if (!crow.isAlarmed() && crow.isSentinel() && crow.f_19797_ % SCARECROW_SCAN_INTERVAL == 0) {
            watchForScarecrows();
        }
        if (!crow.isAlarmed()) return false;
        target = findEscape();
        return target != null;
    }

    private void watch() {
        // Sentinels notice players at 6 blocks and members at 3; a player for whom m_6144_ is true
        // must be within half that, checked as a squared distance (9 for a sentinel).
        double range = crow.isSentinel() ? SENTINEL_RANGE : MEMBER_RANGE;
        Player player = crow.m_9236_().m_45930_(crow, range);
        if (player == null || player.m_5833_()) return;
        if (player.m_6144_()) {
            double sneakRange = range * SNEAK_FACTOR;
            if (crow.m_20280_(player) > sneakRange * sneakRange) return;
        }
        crow.raiseAlarm();
        // The advancement needs a ServerPlayer and a flock of at least six.
        if (player instanceof ServerPlayer serverPlayer && crow.getFlockSize() >= SCARE_FLOCK_SIZE) {
            TGAdvancements.SCARE_CROWS.trigger(serverPlayer);
        }
    }

    private void watchForScarecrows() {
        if (Scarecrows.isNear(crow.m_9236_(), crow.m_20183_(), 8)) {
            crow.raiseAlarm();
            if (crow.m_9236_() instanceof ServerLevel world) {
                TGAdvancements.triggerNearby(world, crow.m_20182_(), SCARECROW_WITNESS_RANGE, TGAdvancements.SCARECROW);
            }
        }
    }

    @Nullable
    private Vec3 findEscape() {
        Player player = crow.m_9236_().m_45930_(crow, SCARECROW_WITNESS_RANGE);
        // The flee direction points straight away from the nearest player within 16 blocks, or is
        // derived from the crow's own m_20252_ when none is found.
        Vec3 away = player == null
                ? crow.m_20252_(1.0F).m_82548_()
                : crow.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        Vec3 escape = HoverRandomPos.m_148465_(crow, ESCAPE_DISTANCE, ESCAPE_HEIGHT, away.f_82479_, away.f_82481_, (float) (Math.PI / 2), 10, 6);
        // The fallback needs a player position, so an alarmed crow with no player in range and no
        // hover spot gets null and the goal does not start.
        if (escape == null && player != null) {
            escape = DefaultRandomPos.m_148407_(crow, ESCAPE_DISTANCE, ESCAPE_HEIGHT, player.m_20182_());
        }
        return escape;
    }

    @Override
    public boolean m_8045_() {
        return crow.isAlarmed() && !crow.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        crow.setCircling(false);
        crow.setGliding(false);
        crow.takeOff();
        crow.m_21573_().m_26519_(target.f_82479_, target.f_82480_, target.f_82481_, ESCAPE_SPEED);
    }

    @Override
    public void m_8041_() {
        target = null;
    }
}
