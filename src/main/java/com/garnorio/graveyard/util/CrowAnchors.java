package com.garnorio.graveyard.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Recent mob deaths, per level. A flock leader near one takes the nearest as the anchor its
 * flock circles.
 */
public final class CrowAnchors {
    /** Horizontal distance within which a leader finds a death. */
    private static final int FIND_RADIUS = 32;
    /** How long a death stays an anchor (5 minutes). */
    private static final long LIFETIME = 6000;
    /** Most deaths kept per level; the oldest go first. */
    private static final int MAX_DEATHS = 64;
    private static final Map<Level, List<Anchor>> DEATHS = new WeakHashMap<>();

    private CrowAnchors() {
    }

    /** A death position and the game time it was recorded at. */
    public record Anchor(BlockPos pos, long time) {
    }

    public static synchronized void recordDeath(Level world, BlockPos pos) {
        if (world.m_5776_()) {
            return;
        }
        List<Anchor> deaths = DEATHS.computeIfAbsent(world, level -> new ArrayList<>());
        deaths.add(new Anchor(pos.m_7949_(), world.m_46467_()));
        if (deaths.size() > MAX_DEATHS) {
            deaths.remove(0);
        }
    }

    /** The nearest death within the radius that has not expired, or null. */
    @Nullable
    public static synchronized Anchor find(ServerLevel world, BlockPos from) {
        List<Anchor> deaths = DEATHS.get(world);
        if (deaths == null) {
            return null;
        }
        long now = world.m_46467_();
        deaths.removeIf(anchor -> now - anchor.time() > LIFETIME);
        return deaths.stream()
                .filter(anchor -> horizontalDistanceSq(anchor.pos(), from) <= FIND_RADIUS * FIND_RADIUS)
                .min(Comparator.comparingLong(anchor -> horizontalDistanceSq(anchor.pos(), from)))
                .orElse(null);
    }

    private static long horizontalDistanceSq(BlockPos a, BlockPos b) {
        long dx = a.m_123341_() - b.m_123341_();
        long dz = a.m_123343_() - b.m_123343_();
        return dx * dx + dz * dz;
    }
}
