/*
 * Registers the overrun village's four structure processor types in their own deferred register
 * and, through the shared TGBlocks register, its burnt building blocks. woodSet registers a full
 * wood family per kind, scorched or charred, and returns it in a fixed order that RuinProcessor
 * indexes into. pillar picks smoldering or plain logs, and wood() supplies the shared properties.
 * Field order matters: the planks and the charred slab are read by woodSet, so their fields must
 * stay above the wood lists, or Java's textual static initialisation would hand it null.
 */
package com.garnorio.graveyard.init;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.blocks.LongDecoBlock;
import com.garnorio.graveyard.blocks.SmolderingDoorBlock;
import com.garnorio.graveyard.blocks.SmolderingPillarBlock;
import com.garnorio.graveyard.blocks.VariantBoneDisplayBlock;
import com.garnorio.graveyard.world.processors.PoolAliasProcessor;
import com.garnorio.graveyard.world.processors.RemoveWaterloggedCryptProcessor;
import com.garnorio.graveyard.world.processors.RemoveWaterloggedProcessor;
import com.garnorio.graveyard.world.processors.RuinProcessor;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

/**
 * The overrun village: its structure processors and the burnt blocks and remains its ruins are
 * made of.
 */
public final class TGOverrunVillage {
    public static final DeferredRegister<StructureProcessorType<?>> PROCESSORS = DeferredRegister.create(Registries.f_257011_, Graveyard.MOD_ID);

    /**
     * StructureProcessorType has a single method returning the codec, so a lambda is enough; each
     * processor's type getter returns one of these fields, tying the class to its registered type.
     */
    public static final StructureProcessorType<RuinProcessor> RUIN = () -> RuinProcessor.CODEC;
    public static final StructureProcessorType<PoolAliasProcessor> POOL_ALIAS = () -> PoolAliasProcessor.CODEC;
    public static final StructureProcessorType<RemoveWaterloggedProcessor> REMOVE_WATERLOGGED = () -> RemoveWaterloggedProcessor.CODEC;
    public static final StructureProcessorType<RemoveWaterloggedCryptProcessor> REMOVE_WATERLOGGED_CRYPT = () -> RemoveWaterloggedCryptProcessor.CODEC;

    public static final RegistryObject<Block> SCORCHED_PLANKS = register("scorched_planks", () -> new Block(wood()));
    public static final RegistryObject<Block> CHARRED_PLANKS = register("charred_planks", () -> new Block(wood()));
    public static final RegistryObject<Block> CHARRED_SLAB = register("charred_slab", () -> new SlabBlock(wood()));
    public static final RegistryObject<Block> CHARRED_DOOR = register("charred_door", () -> new SmolderingDoorBlock(wood()));
    /**
     * Smoldering debris and the two remains use the base properties alone, not wood(); the remains
     * add one extra call.
     */
    public static final RegistryObject<Block> SMOLDERING_DEBRIS = register("smoldering_debris", () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> BONE_REMAINS = register("bone_remains", () -> new VariantBoneDisplayBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final RegistryObject<Block> SKELETON_REMAINS = register("skeleton_remains", () -> new LongDecoBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));

    /**
     * In the order of RuinProcessor.WOOD_PARTS (planks, log, stairs, slab, fence, fence gate,
     * trapdoor), then wood, stripped log and stripped wood.
     */
    public static final List<Supplier<Block>> SCORCHED_WOOD = woodSet("scorched", SCORCHED_PLANKS, null, false);
    /**
     * Charred passes CHARRED_SLAB and smolders, so its log and wood become SmolderingPillarBlock;
     * scorched passes null, so woodSet registers scorched_slab itself and uses plain pillars.
     */
    public static final List<Supplier<Block>> CHARRED_WOOD = woodSet("charred", CHARRED_PLANKS, CHARRED_SLAB, true);

    static {
        // Runs after the field initialisers above, since a static block executes in textual order;
        // each supplier returns the same constant the matching processor's type getter returns.
        PROCESSORS.register("ruin", () -> RUIN);
        PROCESSORS.register("pool_alias", () -> POOL_ALIAS);
        PROCESSORS.register("remove_waterlogged", () -> REMOVE_WATERLOGGED);
        PROCESSORS.register("remove_waterlogged_crypt", () -> REMOVE_WATERLOGGED_CRYPT);
    }

    private TGOverrunVillage() {
    }

    /**
     * Registers the stripped log and wood first so the log and wood suppliers can capture them.
     * Example for charred, ten entries: charred_planks (given), charred_log, charred_stairs,
     * CHARRED_SLAB (given), charred_fence, charred_fence_gate, charred_trapdoor, charred_wood,
     * stripped_charred_log, stripped_charred_wood.
     */
    private static List<Supplier<Block>> woodSet(String kind, RegistryObject<Block> planks, @Nullable RegistryObject<Block> slab, boolean smolders) {
        RegistryObject<Block> strippedLog = register("stripped_" + kind + "_log", () -> pillar(smolders, null));
        RegistryObject<Block> strippedWood = register("stripped_" + kind + "_wood", () -> pillar(smolders, null));
        // List.of rejects null elements, hence the slab fallback; the stairs read the planks'
        // default state through a supplier, only when the stair block is built. RuinProcessor
        // depends on positions in this list, so don't rearrange it.
        return List.of(planks,
            register(kind + "_log", () -> pillar(smolders, strippedLog)),
            register(kind + "_stairs", () -> new StairBlock(() -> planks.get().m_49966_(), wood())),
            slab != null ? slab : register(kind + "_slab", () -> new SlabBlock(wood())),
            register(kind + "_fence", () -> new FenceBlock(wood())),
            register(kind + "_fence_gate", () -> new FenceGateBlock(wood())),
            register(kind + "_trapdoor", () -> new TrapDoorBlock(wood())),
            register(kind + "_wood", () -> pillar(smolders, strippedWood)),
            strippedLog, strippedWood);
    }

    /**
     * The stripped supplier only reaches the smoldering form; plain RotatedPillarBlock ignores it,
     * and the stripped pillars themselves get null.
     */
    private static Block pillar(boolean smolders, @Nullable Supplier<Block> stripped) {
        return smolders ? new SmolderingPillarBlock(wood(), stripped) : new RotatedPillarBlock(wood());
    }

    /**
     * Shared properties for every wooden block in this class: the base call plus one extra call.
     */
    private static BlockBehaviour.Properties wood() {
        return BlockBehaviour.Properties.m_284310_().m_278183_();
    }

    /**
     * Adds to TGBlocks.BLOCKS rather than a register of its own, so these blocks are registered
     * with the mod's other blocks under the same namespace.
     */
    private static RegistryObject<Block> register(String name, Supplier<Block> block) {
        return TGBlocks.BLOCKS.register(name, block);
    }
}
