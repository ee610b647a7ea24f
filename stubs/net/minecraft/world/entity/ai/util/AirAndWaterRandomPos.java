// Stand-in for Minecraft's AirAndWaterRandomPos: random open spots, shifted vertically.
package net.minecraft.world.entity.ai.util;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class AirAndWaterRandomPos {
    /** getPos */
    @Nullable
    public static Vec3 m_148357_(PathfinderMob mob, int h, int v, int yOffset, double dx, double dz, double angle) {
        return DefaultRandomPos.find(mob, h, v, dx, dz, angle, (m, pos) -> DefaultRandomPos.open(m, pos.m_7918_(0, yOffset, 0)));
    }
}
