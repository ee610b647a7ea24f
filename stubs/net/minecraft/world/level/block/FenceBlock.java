// Stand-in for Minecraft's FenceBlock: a post that joins fences, gates and sturdy faces.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FenceBlock extends CrossCollisionBlock {
    public FenceBlock(Properties properties) {
        super(properties);
    }

    /** connectsTo */
    public boolean m_53329_(BlockState neighbor, boolean sturdy, Direction side) {
        Block block = neighbor.m_60734_();
        // Any fence joins here; the game only joins fences with matching tags.
        return sturdy || block instanceof FenceBlock || block instanceof FenceGateBlock
            && neighbor.m_61143_(BlockStateProperties.f_61374_).m_122434_() == side.m_122427_().m_122434_();
    }
}
