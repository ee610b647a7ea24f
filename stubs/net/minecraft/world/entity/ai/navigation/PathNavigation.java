// Stand-in for Minecraft's PathNavigation: steers a mob's move control straight at its target each tick;
// a ground navigation keeps its targets at the mob's height, a flying one flies straight to them.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class PathNavigation {
    /** mob */
    protected final Mob f_26494_;
    @Nullable
    private Path path;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
    }

    /** moveTo */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.path = new Path(new Vec3(x, y, z));
        this.speed = speed;
        return true;
    }

    /** moveTo(entity) */
    public boolean m_5624_(Entity target, double speed) {
        return m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
    }

    /** getPath */
    @Nullable
    public Path m_26570_() {
        return path;
    }

    /** isDone */
    public boolean m_26571_() {
        return path == null || path.m_77403_();
    }

    /** stop */
    public void m_26573_() {
        path = null;
    }

    /** tick: a path is done once the mob is within a block of its target. */
    public void m_7638_() {
        if (m_26571_()) return;
        Vec3 t = path.target;
        if (f_26494_.m_20182_().m_82557_(t) < 1.0) {
            path.done = true;
        } else {
            f_26494_.m_21566_().m_6849_(t.f_82479_, t.f_82480_, t.f_82481_, speed);
        }
    }
}
