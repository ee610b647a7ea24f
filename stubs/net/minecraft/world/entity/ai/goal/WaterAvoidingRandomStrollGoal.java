// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: a random stroll with a probability subclasses read.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    /** probability */
    protected final float f_25985_ = 0.001F;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
    }
}
