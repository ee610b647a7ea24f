// Stand-in for Minecraft's Blocks: the vanilla blocks this mod names, registered with their ids.
package net.minecraft.world.level.block;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    /** WATER */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_().m_280170_()));
    /** STRUCTURE_VOID */
    public static final Block f_50454_ = register("structure_void", new Block(Properties.m_284310_().m_60910_().m_280170_()));
    /** JIGSAW */
    public static final Block f_50678_ = full("jigsaw");
    /** COBWEB */
    public static final Block f_50033_ = register("cobweb", new Block(Properties.m_284310_().m_60910_()));
    /** SNOW, one layer */
    public static final Block f_50125_ = register("snow", shaped(Properties.m_284310_().m_280170_(), 2));
    /** DIRT_PATH */
    public static final Block f_152481_ = register("dirt_path", shaped(Properties.m_284310_(), 15));
    /** FARMLAND */
    public static final Block f_50093_ = register("farmland", shaped(Properties.m_284310_(), 15));
    /** GRASS_BLOCK */
    public static final Block f_50440_ = full("grass_block");
    /** DIRT */
    public static final Block f_50493_ = full("dirt");
    /** COARSE_DIRT */
    public static final Block f_50546_ = full("coarse_dirt");
    /** ROOTED_DIRT */
    public static final Block f_152549_ = full("rooted_dirt");
    /** MUD */
    public static final Block f_220864_ = full("mud");
    /** GRAVEL */
    public static final Block f_49994_ = full("gravel");
    /** COBBLESTONE */
    public static final Block f_50652_ = full("cobblestone");
    /** BLACKSTONE */
    public static final Block f_50730_ = full("blackstone");
    /** MAGMA_BLOCK */
    public static final Block f_50450_ = full("magma_block");
    /** GRAY_TERRACOTTA */
    public static final Block f_50294_ = full("gray_terracotta");
    /** BLACK_TERRACOTTA */
    public static final Block f_50302_ = full("black_terracotta");
    /** OAK_PLANKS */
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_278183_()));
    /** OAK_SLAB */
    public static final Block f_50398_ = register("oak_slab", new SlabBlock(Properties.m_284310_().m_278183_()));
    /** COBBLESTONE_SLAB */
    public static final Block f_50409_ = register("cobblestone_slab", new SlabBlock(Properties.m_284310_()));
    public static final Block LECTERN = register("lectern", new LecternBlock(Properties.m_284310_()));
    public static final Block BELL = register("bell", new BellBlock(Properties.m_284310_()));

    static {
        vanillaTag(BlockTags.f_13090_, f_50705_);
        vanillaTag(BlockTags.f_13097_, f_50398_);
    }

    /** Adds to a vanilla tag, as the game's own tag files do. */
    private static void vanillaTag(TagKey<Block> tag, Block block) {
        Set<Block> values = new LinkedHashSet<>(BuiltInRegistries.f_256975_.tagValues(tag));
        values.add(block);
        BuiltInRegistries.f_256975_.bindTag(tag.location(), values);
    }

    /**
     * These are plain blocks with no properties, where Minecraft's bone block has an AXIS and its
     * carved pumpkin a FACING.
     */
    public static final Block BONE_BLOCK = full("bone_block");
    public static final Block CARVED_PUMPKIN = full("carved_pumpkin");

    private static Block full(String id) {
        return register(id, new Block(Properties.m_284310_()));
    }

    /**
     * Gives a plain block with one box for every state; Minecraft's snow, built here from this, is
     * instead a layer block with a LAYERS property.
     */
    private static Block shaped(Properties properties, int height) {
        VoxelShape shape = Block.m_49796_(0, 0, 0, 16, height, 16);
        return new Block(properties) {
            @Override
            public VoxelShape shape(BlockState state) {
                return shape;
            }
        };
    }

    private static Block register(String id, Block block) {
        return Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation(id), block);
    }
}
