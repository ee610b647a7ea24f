// Stand-in for Minecraft's LookAtPlayerGoal: now and then the mob turns to face a nearby entity of a class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> type;
    private final float range;
    private LivingEntity target;
    private int time;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> type, float range) {
        this.mob = mob;
        this.type = type;
        this.range = range;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= 0.02F) return false;
        List<? extends LivingEntity> near = mob.m_9236_().m_6443_(type, mob.m_20191_().m_82400_(range), e -> e != mob);
        // Takes the first match, not the nearest as in Minecraft.
        target = near.isEmpty() ? null : near.get(0);
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        return target.m_6084_() && time > 0;
    }

    @Override
    public void m_8056_() {
        // Fixed here; Minecraft adds up to 39 random ticks.
        time = 40;
    }

    @Override
    public void m_8037_() {
        time--;
        mob.m_146922_((float) Math.toDegrees(Math.atan2(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_())) - 90.0F);
    }
}
