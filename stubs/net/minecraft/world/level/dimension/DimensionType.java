// Stand-in for Minecraft's DimensionType: only whether the dimension's time stands still.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasFixedTime) {
    /** hasFixedTime */
    public boolean m_63967_() {
        return hasFixedTime;
    }
}
