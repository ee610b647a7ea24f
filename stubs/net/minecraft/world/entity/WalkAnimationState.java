// Stand-in for Minecraft's WalkAnimationState: how fast a living entity's legs swing, eased toward its movement.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;

    /** Eases the speed toward the target by the rate. */
    public void update(float target, float rate) {
        speed += (target - speed) * rate;
    }

    /** speed */
    public float m_267731_() {
        return speed;
    }
}
