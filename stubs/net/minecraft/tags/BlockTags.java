// Stand-in for Minecraft's BlockTags: the vanilla block tags this mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Only eleven of Minecraft's block tags are defined here.
 */
public class BlockTags {
    /** PLANKS */
    public static final TagKey<Block> f_13090_ = create("planks");
    /** LOGS_THAT_BURN */
    public static final TagKey<Block> f_13105_ = create("logs_that_burn");
    /** LOGS */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** WOODEN_STAIRS */
    public static final TagKey<Block> f_13096_ = create("wooden_stairs");
    /** WOODEN_SLABS */
    public static final TagKey<Block> f_13097_ = create("wooden_slabs");
    /** WOODEN_FENCES */
    public static final TagKey<Block> f_13098_ = create("wooden_fences");
    /** FENCE_GATES */
    public static final TagKey<Block> f_13055_ = create("fence_gates");
    /** WOODEN_TRAPDOORS */
    public static final TagKey<Block> f_13102_ = create("wooden_trapdoors");
    /** FIRE */
    public static final TagKey<Block> f_13076_ = create("fire");
    /** CROPS */
    public static final TagKey<Block> f_13073_ = create("crops");
    /** SWORD_EFFICIENT */
    public static final TagKey<Block> f_278398_ = create("sword_efficient");

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(Registries.f_256747_, new ResourceLocation(name));
    }
}
