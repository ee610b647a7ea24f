// Stand-in for Minecraft's StainedGlassBlock: a coloured glass block.
package net.minecraft.world.level.block;

public class StainedGlassBlock extends GlassBlock {
    public StainedGlassBlock(Properties properties) {
        super(properties);
    }
}
