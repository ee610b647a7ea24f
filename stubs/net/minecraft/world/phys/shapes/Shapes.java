// Stand-in for Minecraft's Shapes: the empty shape, the full block and boxes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(null, null);
    private static final VoxelShape BLOCK = m_166049_(0, 0, 0, 1, 1, 1);

    private Shapes() {
    }

    /** empty */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** block */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** box */
    public static VoxelShape m_166049_(double x0, double y0, double z0, double x1, double y1, double z1) {
        return new VoxelShape(new double[] {x0, y0, z0}, new double[] {x1, y1, z1});
    }
}
