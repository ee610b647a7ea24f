// Stand-in for Minecraft's HoverRandomPos: random spots some blocks above the ground.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class HoverRandomPos {
    /** getPos: the spot is lifted or lowered to between minAbove and maxAbove over the ground. */
    @Nullable
    public static Vec3 m_148465_(PathfinderMob mob, int h, int v, double dx, double dz, float angle, int maxAbove, int minAbove) {
        return DefaultRandomPos.find(mob, h, v, dx, dz, angle, (m, pos) -> {
            int ground = m.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
            int y = Math.min(Math.max(pos.m_123342_(), ground + minAbove), ground + maxAbove);
            return DefaultRandomPos.open(m, pos.m_7918_(0, y - pos.m_123342_(), 0));
        });
    }
}
