// Stand-in for Minecraft's Node: one block position of a path.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;

public class Node {
    private final BlockPos pos;

    public Node(BlockPos pos) {
        this.pos = pos;
    }

    /** distanceToSqr */
    public float m_164702_(BlockPos other) {
        float dx = other.m_123341_() - pos.m_123341_(), dy = other.m_123342_() - pos.m_123342_(), dz = other.m_123343_() - pos.m_123343_();
        return dx * dx + dy * dy + dz * dz;
    }
}
