// Stand-in for Minecraft's GroundPathNavigation: the navigation of walking mobs, which stay on the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /** moveTo: a walking mob's path ends on the ground it walks, at its own height. */
    @Override
    public boolean m_26519_(double x, double y, double z, double speed) {
        return super.m_26519_(x, f_26494_.m_20186_(), z, speed);
    }
}
