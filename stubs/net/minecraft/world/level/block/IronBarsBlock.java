// Stand-in for Minecraft's IronBarsBlock: bars and panes, joining each other, walls and sturdy faces.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class IronBarsBlock extends CrossCollisionBlock {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }

    /** attachsTo */
    public final boolean m_54217_(BlockState neighbor, boolean sturdy) {
        return sturdy || neighbor.m_60734_() instanceof IronBarsBlock || neighbor.m_60734_() instanceof WallBlock;
    }
}
