// Stand-in for Minecraft's VoxelShape: one box inside the block cell (0 to 1 on each axis), or none.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

public class VoxelShape {
    private final double[] min;
    private final double[] max;

    VoxelShape(double[] min, double[] max) {
        this.min = min;
        this.max = max;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return min == null;
    }

    public boolean isFullBlock() {
        return !m_83281_() && faceFull(Direction.UP) && faceFull(Direction.DOWN);
    }

    /** Whether the box covers the whole face of the cell on that side. */
    public boolean faceFull(Direction side) {
        if (m_83281_())
            return false;
        int axis = side.m_122434_().ordinal();
        for (int i = 0; i < 3; i++) {
            if (i != axis && (min[i] > 0 || max[i] < 1))
                return false;
        }
        return side.m_122429_() + side.m_122430_() + side.m_122431_() > 0 ? max[axis] >= 1 : min[axis] <= 0;
    }
}
