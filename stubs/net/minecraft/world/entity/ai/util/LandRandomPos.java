// Stand-in for Minecraft's LandRandomPos: random spots on the ground.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LandRandomPos {
    /** getPos: the ground of a random column, if within v blocks of the mob's height. */
    @Nullable
    public static Vec3 m_148488_(PathfinderMob mob, int h, int v) {
        return DefaultRandomPos.find(mob, h, v, 0, 0, Math.PI, (m, pos) -> {
            int ground = m.m_9236_().m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_());
            return Math.abs(ground - m.m_20186_()) <= v ? DefaultRandomPos.open(m, pos.m_7918_(0, ground - pos.m_123342_(), 0)) : null;
        });
    }
}
