// Stand-in for Minecraft's AvoidEntityGoal: the mob runs from the nearest entity of a class within range.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeed;
    private final double sprintSpeed;
    private T toAvoid;
    private Vec3 escape;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    /** canUse: a spot farther from the nearest such entity is found. */
    @Override
    public boolean m_8036_() {
        // Takes any entity of the class in range; Minecraft's default also skips spectators,
        // creative players and unseen ones.
        toAvoid = mob.m_9236_().m_6443_(avoidClass, mob.m_20191_().m_82400_(maxDist), e -> e != mob && e.m_20280_(mob) <= maxDist * maxDist)
                .stream().min(Comparator.comparingDouble(e -> e.m_20280_(mob))).orElse(null);
        if (toAvoid == null) return false;
        escape = DefaultRandomPos.m_148407_(mob, 16, 7, toAvoid.m_20182_());
        return escape != null && escape.m_82557_(toAvoid.m_20182_()) > mob.m_20280_(toAvoid);
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    /** start: sprints from an entity within 7 blocks, walks otherwise. */
    @Override
    public void m_8056_() {
        // Speed is fixed here at start; Minecraft rechecks walk or sprint every tick.
        mob.m_21573_().m_26519_(escape.f_82479_, escape.f_82480_, escape.f_82481_, mob.m_20280_(toAvoid) < 49.0 ? sprintSpeed : walkSpeed);
    }

    @Override
    public void m_8041_() {
        toAvoid = null;
    }
}
