// Stand-in for Minecraft's StructureTemplate: a palette of blocks, turned, processed and placed into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class StructureTemplate {
    /** The template's blocks, at positions relative to its corner. */
    public final List<StructureBlockInfo> palette = new ArrayList<>();

    /** The template's entities, at positions relative to its corner. */
    public final List<StructureEntityInfo> entityInfoList = new ArrayList<>();

    /** pos f_74683_, blockPos f_74684_, nbt f_74685_ (its "id" names the entity type) */
    public record StructureEntityInfo(Vec3 f_74683_, BlockPos f_74684_, CompoundTag f_74685_) {
    }

    /** pos f_74675_, state f_74676_, nbt f_74677_ */
    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, @Nullable CompoundTag f_74677_) {
    }

    /** calculateRelativePosition: turned about the corner (the stand-in's settings never mirror) */
    public static BlockPos m_74563_(StructurePlaceSettings settings, BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        return switch (settings.m_74404_()) {
            case CLOCKWISE_90 -> new BlockPos(-z, y, x);
            case CLOCKWISE_180 -> new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x);
            case NONE -> new BlockPos(x, y, z);
        };
    }

    /** The blocks at their level positions after every processor of the settings, as the game places them. */
    public static List<StructureBlockInfo> processBlockInfos(ServerLevelAccessor level, BlockPos pos, BlockPos pivot,
            StructurePlaceSettings settings, List<StructureBlockInfo> infos) {
        List<StructureBlockInfo> templateInfos = new ArrayList<>(), processed = new ArrayList<>();
        for (StructureBlockInfo info : infos) {
            StructureBlockInfo placed = new StructureBlockInfo(m_74563_(settings, info.f_74675_()).m_121955_(pos), info.f_74676_(), info.f_74677_());
            for (StructureProcessor processor : settings.getProcessors()) {
                if (placed != null)
                    placed = processor.m_7382_(level, pos, pivot, info, placed, settings);
            }
            if (placed != null) {
                templateInfos.add(info);
                processed.add(placed);
            }
        }
        for (StructureProcessor processor : settings.getProcessors())
            processed = processor.m_276976_(level, pos, pivot, templateInfos, processed, settings);
        return processed;
    }

    /** The infos of one block at their level positions, unprocessed. */
    public List<StructureBlockInfo> filterBlocks(BlockPos pos, StructurePlaceSettings settings, Block block) {
        List<StructureBlockInfo> found = new ArrayList<>();
        for (StructureBlockInfo info : palette) {
            if (info.f_74676_().m_60713_(block))
                found.add(new StructureBlockInfo(m_74563_(settings, info.f_74675_()).m_121955_(pos), info.f_74676_(), info.f_74677_()));
        }
        return found;
    }

    /** Places the processed blocks inside the settings' box; with keepLiquids, world water waterlogs them. */
    public void placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings) {
        BoundingBox box = settings.m_74409_();
        for (StructureBlockInfo info : processBlockInfos(level, pos, pivot, settings, palette)) {
            BlockPos at = info.f_74675_();
            if (box != null && !box.m_71051_(at))
                continue;
            BlockState state = info.f_74676_().m_60715_(settings.m_74401_()).m_60717_(settings.m_74404_());
            if (settings.shouldKeepLiquids() && state.m_61138_(BlockStateProperties.f_61362_) && level.m_8055_(at).m_60713_(Blocks.f_49990_))
                state = state.m_61124_(BlockStateProperties.f_61362_, true);
            level.m_7731_(at, state, 2);
        }
        placeEntities(level, pos, settings);
    }

    /** Each entity is made from its id; a mob is finalized as a structure's before it joins the level. */
    private void placeEntities(ServerLevelAccessor level, BlockPos pos, StructurePlaceSettings settings) {
        for (StructureEntityInfo info : entityInfoList) {
            BlockPos at = m_74563_(settings, info.f_74684_()).m_121955_(pos);
            Entity entity = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(info.f_74685_().m_128461_("id"))).m_20615_(level.m_6018_());
            entity.m_6034_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5);
            if (entity instanceof Mob mob) {
                mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.STRUCTURE, null, info.f_74685_());
            }
            level.m_6018_().m_7967_(entity);
        }
    }
}
