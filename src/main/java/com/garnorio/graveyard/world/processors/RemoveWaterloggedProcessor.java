/*
 * Clears BlockStateProperties.f_61362_ on each placed block that has it set to true, leaving
 * position and NBT as they were. dried does the work and is shared with the crypt variant.
 */
package com.garnorio.graveyard.world.processors;

import com.garnorio.graveyard.init.TGOverrunVillage;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Places a piece dry: its blocks lose the template's waterlogging, and SinglePoolElementMixin
 * keeps the world's water from waterlogging them.
 */
public class RemoveWaterloggedProcessor extends StructureProcessor {
    /**
     * Stateless, so one shared instance doubles as the codec's unit value.
     */
    public static final RemoveWaterloggedProcessor INSTANCE = new RemoveWaterloggedProcessor();
    public static final Codec<RemoveWaterloggedProcessor> CODEC = Codec.unit(INSTANCE);

    @Override
    public StructureTemplate.StructureBlockInfo m_7382_(LevelAccessor level, BlockPos piecePos, BlockPos pivot,
            StructureTemplate.StructureBlockInfo templateInfo, StructureTemplate.StructureBlockInfo placedInfo,
            StructurePlaceSettings settings) {
        // Works on placedInfo, so it composes with processors earlier in the list.
        return dried(placedInfo);
    }

    /**
     * Package-private so the crypt variant in the same package can reuse it.
     */
    static StructureTemplate.StructureBlockInfo dried(StructureTemplate.StructureBlockInfo info) {
        BlockState state = info.f_74676_();
        // The first call guards the second, so a state without the property passes through
        // untouched; e.g. a stone block is returned as is, and a state already false gets no new
        // object.
        if (!state.m_61138_(BlockStateProperties.f_61362_) || !state.m_61143_(BlockStateProperties.f_61362_))
            return info;
        // Only the state changes; the position and NBT of the original info carry over.
        return new StructureTemplate.StructureBlockInfo(info.f_74675_(), state.m_61124_(BlockStateProperties.f_61362_, false), info.f_74677_());
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return TGOverrunVillage.REMOVE_WATERLOGGED;
    }
}
