// Stand-in for Minecraft's Heightmap: the kinds of column height a level answers.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types {
        /** Counts every block that is not air. */
        WORLD_SURFACE_WG,
        /** Counts blocks with a collision shape. */
        MOTION_BLOCKING
    }
}
