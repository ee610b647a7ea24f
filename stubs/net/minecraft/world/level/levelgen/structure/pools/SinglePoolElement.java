// Stand-in for Minecraft's SinglePoolElement: a pool piece made of one template and a processor list.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class SinglePoolElement extends StructurePoolElement {
    private final ResourceLocation template;
    /** processors */
    protected final Holder<StructureProcessorList> f_210412_;

    public SinglePoolElement(ResourceLocation template, Holder<StructureProcessorList> processors) {
        this.template = template;
        this.f_210412_ = processors;
    }

    /** getShuffledJigsawBlocks: the template's jigsaw blocks at their level positions, in random order. */
    public List<StructureTemplate.StructureBlockInfo> m_213638_(StructureTemplateManager manager, BlockPos pos,
            Rotation rotation, RandomSource random) {
        List<StructureTemplate.StructureBlockInfo> jigsaws = manager.getOrCreate(template)
            .filterBlocks(pos, new StructurePlaceSettings().setRotation(rotation), Blocks.f_50678_);
        for (int i = jigsaws.size() - 1; i > 0; i--)
            Collections.swap(jigsaws, i, random.m_188503_(i + 1));
        return jigsaws;
    }

    /** getSettings */
    public StructurePlaceSettings m_210420_(Rotation rotation, BoundingBox box, boolean keepJigsaws) {
        // Minecraft also adds a processor that drops structure blocks ahead of the jigsaw one, and
        // adds the projection's processors after the list, but this stub adds neither.
        StructurePlaceSettings settings = new StructurePlaceSettings().setRotation(rotation).setBoundingBox(box);
        // The jigsaw replacement comes first, as in the game, so the piece's processors never see jigsaws.
        if (!keepJigsaws)
            settings.addProcessor(JIGSAW_REPLACEMENT);
        f_210412_.m_203334_().m_74425_().forEach(settings::addProcessor);
        return settings;
    }

    /** place: the template with this element's settings */
    public boolean place(StructureTemplateManager manager, ServerLevelAccessor level, BlockPos pos, BlockPos pivot,
            Rotation rotation, BoundingBox box, boolean keepJigsaws) {
        manager.getOrCreate(template).placeInWorld(level, pos, pivot, m_210420_(rotation, box, keepJigsaws));
        // This stub always returns true, while Minecraft returns false when the template's
        // placement fails.
        return true;
    }

    /** Turns jigsaw blocks into air, as the game does once the structure is assembled. */
    private static final StructureProcessor JIGSAW_REPLACEMENT = new StructureProcessor() {
        @Override
        public StructureTemplate.StructureBlockInfo m_7382_(LevelAccessor level, BlockPos piecePos,
                BlockPos pivot, StructureTemplate.StructureBlockInfo templateInfo, StructureTemplate.StructureBlockInfo placedInfo,
                StructurePlaceSettings settings) {
            // This stub always gives air, while Minecraft places the block named by the jigsaw's
            // final_state tag and drops the block when that is a structure void.
            return placedInfo.f_74676_().m_60713_(Blocks.f_50678_)
                ? new StructureTemplate.StructureBlockInfo(placedInfo.f_74675_(), Blocks.f_50016_.m_49966_(), null) : placedInfo;
        }

        @Override
        protected StructureProcessorType<?> m_6953_() {
            return null;
        }
    };
}
