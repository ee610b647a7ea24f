// Stand-in for Minecraft's Path: the stand-in paths go straight to their target.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Path {
    public final Vec3 target;
    private final Node end;
    public boolean done;

    public Path(Vec3 target) {
        this.target = target;
        this.end = new Node(BlockPos.m_274561_(target.f_82479_, target.f_82480_, target.f_82481_));
    }

    /** getEndNode */
    public Node m_77395_() {
        return end;
    }

    /** isDone */
    public boolean m_77403_() {
        return done;
    }
}
