/*
 * Runs per block during template placement. One block, Blocks.f_49990_, is replaced outright by
 * the default state of Blocks.f_50016_ with no NBT; every other block goes through
 * RemoveWaterloggedProcessor.dried, so it keeps its position and NBT and only its state may
 * change.
 */
package com.garnorio.graveyard.world.processors;

import com.garnorio.graveyard.init.TGOverrunVillage;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * The crypts' form of RemoveWaterloggedProcessor: a crypt is placed fully dry, so the template's
 * water blocks become air as well.
 */
public class RemoveWaterloggedCryptProcessor extends StructureProcessor {
    /**
     * Stateless, so one shared instance serves as the codec's unit value, and every decode returns
     * it.
     */
    public static final RemoveWaterloggedCryptProcessor INSTANCE = new RemoveWaterloggedCryptProcessor();
    public static final Codec<RemoveWaterloggedCryptProcessor> CODEC = Codec.unit(INSTANCE);

    @Override
    public StructureTemplate.StructureBlockInfo m_7382_(LevelAccessor level, BlockPos piecePos, BlockPos pivot,
            StructureTemplate.StructureBlockInfo templateInfo, StructureTemplate.StructureBlockInfo placedInfo,
            StructurePlaceSettings settings) {
        // Tests placedInfo, the block as processors earlier in the list left it, not the raw
        // templateInfo.
        if (placedInfo.f_74676_().m_60713_(Blocks.f_49990_))
            return new StructureTemplate.StructureBlockInfo(placedInfo.f_74675_(), Blocks.f_50016_.m_49966_(), null);
        return RemoveWaterloggedProcessor.dried(placedInfo);
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return TGOverrunVillage.REMOVE_WATERLOGGED_CRYPT;
    }
}
