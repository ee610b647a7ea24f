/*
 * Rewrites jigsaw block data so that a jigsaw naming a pool in the aliases map points at the
 * mapped pool instead. apply takes the whole jigsaw list and returns a new list of the same length
 * and order, keeping entries with no alias as they are. The map comes from the processor's JSON
 * through CODEC.
 */
package com.garnorio.graveyard.world.processors;

import com.garnorio.graveyard.init.TGOverrunVillage;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Points a piece's jigsaws at other pools: a jigsaw whose pool has an alias targets the alias.
 * It places no blocks itself; SinglePoolElementMixin applies it to the piece's jigsaw list.
 */
public class PoolAliasProcessor extends StructureProcessor {
    /**
     * Decodes an aliases object whose keys and values are both resource locations, e.g.
     * {"aliases": {"a:x": "a:y"}}.
     */
    public static final Codec<PoolAliasProcessor> CODEC = RecordCodecBuilder.create(instance -> instance
        .group(
            Codec.unboundedMap(ResourceLocation.f_135803_, ResourceLocation.f_135803_).fieldOf("aliases")
                .forGetter(processor -> processor.aliases)
        )
        .apply(instance, PoolAliasProcessor::new));

    private final Map<ResourceLocation, ResourceLocation> aliases;

    public PoolAliasProcessor(Map<ResourceLocation, ResourceLocation> aliases) {
        this.aliases = aliases;
    }

    /**
     * Never changes the input list; it builds a fresh one sized to match.
     */
    public List<StructureTemplate.StructureBlockInfo> apply(List<StructureTemplate.StructureBlockInfo> jigsaws) {
        List<StructureTemplate.StructureBlockInfo> result = new ArrayList<>(jigsaws.size());
        for (StructureTemplate.StructureBlockInfo jigsaw : jigsaws) {
            CompoundTag nbt = jigsaw.f_74677_();
            // Entries with no NBT skip the lookup and are kept unchanged.
            ResourceLocation pool = nbt == null ? null : ResourceLocation.m_135820_(nbt.m_128461_("pool"));
            ResourceLocation alias = pool == null ? null : this.aliases.get(pool);
            if (alias == null) {
                result.add(jigsaw);
                continue;
            }
            CompoundTag aliased = nbt.m_6426_();
            // Example: with aliases {a:x to a:y}, a jigsaw whose pool is a:x comes back at the
            // same position and state with its pool string set to a:y.
            aliased.m_128359_("pool", alias.toString());
            result.add(new StructureTemplate.StructureBlockInfo(jigsaw.f_74675_(), jigsaw.f_74676_(), aliased));
        }
        return result;
    }

    /**
     * Returns the lambda registered as pool_alias in TGOverrunVillage, tying this class to that
     * codec.
     */
    @Override
    protected StructureProcessorType<?> m_6953_() {
        return TGOverrunVillage.POOL_ALIAS;
    }
}
