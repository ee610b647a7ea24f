// Stand-in for Minecraft's DefaultRandomPos: random reachable spots toward or away from a point.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class DefaultRandomPos {
    /** getPosAway */
    @Nullable
    public static Vec3 m_148407_(PathfinderMob mob, int h, int v, Vec3 away) {
        Vec3 d = mob.m_20182_().m_82546_(away);
        return find(mob, h, v, d.f_82479_, d.f_82481_, Math.PI / 2, DefaultRandomPos::open);
    }

    /** getPosTowards */
    @Nullable
    public static Vec3 m_148412_(PathfinderMob mob, int h, int v, Vec3 toward, double angle) {
        Vec3 d = toward.m_82546_(mob.m_20182_());
        return find(mob, h, v, d.f_82479_, d.f_82481_, angle, DefaultRandomPos::open);
    }

    /**
     * Ten tries at a random block within h horizontally (inside angle of the direction dx, dz,
     * any direction when that is zero) and v vertically; check turns it into the spot or null.
     */
    @Nullable
    static Vec3 find(PathfinderMob mob, int h, int v, double dx, double dz, double angle, Check check) {
        RandomSource r = mob.m_217043_();
        boolean any = dx == 0 && dz == 0;
        for (int i = 0; i < 10; i++) {
            double a = (any ? 0 : Math.atan2(dz, dx)) + (r.m_188500_() * 2 - 1) * (any ? Math.PI : angle);
            double dist = Math.sqrt(r.m_188500_()) * h;
            BlockPos pos = new BlockPos(Mth.m_14107_(mob.m_20185_() + Math.cos(a) * dist),
                    Mth.m_14107_(mob.m_20186_()) + r.m_188503_(2 * v + 1) - v, Mth.m_14107_(mob.m_20189_() + Math.sin(a) * dist));
            Vec3 spot = check.apply(mob, pos);
            if (spot != null) return spot;
        }
        return null;
    }

    @Nullable
    static Vec3 open(PathfinderMob mob, BlockPos pos) {
        return mob.m_9236_().m_8055_(pos).m_60812_(mob.m_9236_(), pos).m_83281_() ? Vec3.m_82539_(pos) : null;
    }

    interface Check {
        @Nullable
        Vec3 apply(PathfinderMob mob, BlockPos pos);
    }
}
