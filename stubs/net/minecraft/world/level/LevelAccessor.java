// Stand-in for Minecraft's LevelAccessor: a level's block and height queries.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelAccessor extends BlockGetter {
    /** getHeight: one above the highest block of the column that the type counts. */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** setBlock */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** getRandom */
    RandomSource m_213780_();

    /** getBiome */
    Holder<Biome> m_204166_(BlockPos pos);
}
