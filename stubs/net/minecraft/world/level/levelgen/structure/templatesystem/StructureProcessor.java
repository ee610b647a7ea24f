// Stand-in for Minecraft's StructureProcessor: changes a template's blocks as it is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public abstract class StructureProcessor {
    /** processBlock: one block, its template form and its placed form; null drops it */
    @Nullable
    public StructureTemplate.StructureBlockInfo m_7382_(LevelAccessor level, BlockPos piecePos, BlockPos pivot,
            StructureTemplate.StructureBlockInfo templateInfo, StructureTemplate.StructureBlockInfo placedInfo,
            StructurePlaceSettings settings) {
        return placedInfo;
    }

    /** finalizeProcessing: the whole piece, after every block passed processBlock */
    public List<StructureTemplate.StructureBlockInfo> m_276976_(ServerLevelAccessor level, BlockPos piecePos, BlockPos pivot,
            List<StructureTemplate.StructureBlockInfo> templateInfos, List<StructureTemplate.StructureBlockInfo> blockInfos,
            StructurePlaceSettings settings) {
        return blockInfos;
    }

    /** getType */
    protected abstract StructureProcessorType<?> m_6953_();
}
