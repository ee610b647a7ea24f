/*
 * Tests the mod's structure processors by placing templates built in code into bare server levels.
 * processor finds a processor type by name in the registry and decodes it from JSON with that
 * type's codec; orElseThrow fails the test if decoding gives no result. ruin places the house at
 * AT with the ruin processor and reads back a 20 by 20 by 8 block area in a fixed order, so two
 * ruins are equal only when every state matches. element wraps processors round the PIECE template
 * for the pool alias and waterlogging tests, which fill that template in their own manager.
 */
package com.garnorio.graveyard.world.processors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorio.graveyard.init.TGOverrunVillage;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VillageRuinsTest {
    private static final BlockPos AT = new BlockPos(0, 64, 0);
    /**
     * Reaches from -16 to 32 on x and z and from 0 to 128 on y, so the house placed at AT lies
     * wholly inside it.
     */
    private static final BoundingBox BOX = new BoundingBox(-16, 0, -16, 32, 128, 32);
    private static final ResourceLocation PIECE = new ResourceLocation("graveyard", "village/house");

    @BeforeAll
    static void start() {
        ModLoader.start();
    }

    private static StructureProcessor processor(String type, String json) {
        return BuiltInRegistries.f_256841_.m_7745_(new ResourceLocation("graveyard", type)).m_74475_()
            .parse(JsonOps.INSTANCE, JsonParser.parseString(json)).result().orElseThrow();
    }

    /** A 12 by 12 room: a cobblestone floor and five layers of plank walls with cobblestone corners. */
    private static StructureTemplate house() {
        StructureTemplate house = new StructureTemplate();
        for (int y = 0; y <= 5; y++) {
            for (int x = 0; x < 12; x++) {
                for (int z = 0; z < 12; z++) {
                    boolean edgeX = x == 0 || x == 11, edgeZ = z == 0 || z == 11;
                    // Floor blocks and the four corner columns are f_50652_, other edge blocks
                    // f_50705_. The space inside the walls above the floor is left out of the
                    // palette. Examples: (0,3,0) is a corner, (0,3,5) a wall and (5,3,5) is
                    // absent.
                    Block block = y == 0 || edgeX && edgeZ ? Blocks.f_50652_ : edgeX || edgeZ ? Blocks.f_50705_ : null;
                    if (block != null)
                        house.palette.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, y, z), block.m_49966_(), null));
                }
            }
        }
        return house;
    }

    /** The states around the house after placing it with the ruin processor in a world of that seed. */
    private static List<BlockState> ruin(String json, long seed) {
        ServerLevel level = new ServerLevel();
        // The seed is set before placing; the same-seed test depends on the result following it.
        level.seed = seed;
        house().placeInWorld(level, AT, AT, new StructurePlaceSettings().setBoundingBox(BOX).addProcessor(processor("ruin", json)));
        List<BlockState> states = new ArrayList<>();
        // The area runs from -4 to 15 on x and z and from 64 to 71 on y, four blocks past the
        // house on each side.
        for (BlockPos pos : BlockPos.m_121976_(-4, 64, -4, 15, 71, 15))
            states.add(level.m_8055_(pos));
        return states;
    }

    private static boolean in(List<Supplier<Block>> blocks, BlockState state) {
        return blocks.stream().anyMatch(block -> state.m_60713_(block.get()));
    }

    @Test
    void aVillagePieceComesOutRuined() {
        // burn_chance 1 and 16 floor remains, the most the codec takes since 17 is out of range,
        // make charring and remains show up with seed 3.
        List<BlockState> ruined = ruin("{\"burn_chance\": 1, \"max_floor_remains\": 16}", 3);
        List<BlockPos> area = new ArrayList<>();
        BlockPos.m_121976_(-4, 64, -4, 15, 71, 15).forEach(area::add);
        int standing = 0;
        boolean charred = false, rubble = false, remains = false;
        for (int i = 0; i < area.size(); i++) {
            // Shifting down by 64 gives house-relative positions: y 5 is the top wall layer and x
            // and z from 1 to 10 lie inside the walls.
            BlockPos pos = area.get(i).m_121955_(new BlockPos(0, -64, 0));
            BlockState state = ruined.get(i);
            boolean inside = pos.m_123341_() > 0 && pos.m_123341_() < 11 && pos.m_123343_() > 0 && pos.m_123343_() < 11;
            if (pos.m_123342_() == 5 && !state.m_60795_() && !inside)
                standing++;
            charred |= in(TGOverrunVillage.CHARRED_WOOD, state) || state.m_60713_(Blocks.f_50730_);
            // Rubble counts only on the layer just above the floor inside the walls: a state
            // passing m_278200_, or one of the two blocks named.
            rubble |= inside && pos.m_123342_() == 1 && (state.m_278200_() || state.m_60713_(Blocks.f_49994_) || state.m_60713_(Blocks.f_50652_));
            remains |= state.m_60713_(TGOverrunVillage.BONE_REMAINS.get()) || state.m_60713_(TGOverrunVillage.SKELETON_REMAINS.get());
        }
        assertTrue(standing < 44, "the top layer is bitten away");
        assertTrue(charred, "edges are charred");
        assertTrue(rubble, "rubble is heaped on the floor");
        assertTrue(remains, "remains are placed");
    }

    @Test
    void theSameSeedRuinsTheSameWayAndAnotherSeedDifferently() {
        // equals on the lists compares every position in the area in order.
        assertTrue(ruin("{}", 11).equals(ruin("{}", 11)));
        assertFalse(ruin("{}", 11).equals(ruin("{}", 12)));
    }

    @Test
    void withoutCollapseTheWallsStand() {
        ServerLevel level = new ServerLevel();
        level.seed = 3;
        house().placeInWorld(level, AT, AT, new StructurePlaceSettings().setBoundingBox(BOX)
            .addProcessor(processor("ruin", "{\"collapse\": false, \"burn_chance\": 1}")));
        // With collapse off, every palette position offset by AT must be non-air even at
        // burn_chance 1, so burning leaves no holes either.
        for (StructureTemplate.StructureBlockInfo info : house().palette)
            assertFalse(level.m_8055_(info.f_74675_().m_121955_(AT)).m_60795_(), info.f_74675_() + " stands");
    }

    @Test
    void theCodecFillsInDefaultsAndRejectsValuesOutOfRange() {
        List<BlockState> defaults = ruin("{}", 5);
        // Spelling out every field with these values must give the identical ruin, which shows
        // they are the codec's defaults.
        assertTrue(defaults.equals(ruin("{\"collapse\": true, \"min_severity\": 0.15, \"max_severity\": 0.75, \"burn_chance\": 0.5,"
            + " \"max_floor_remains\": 3, \"floor_remains\": \"graveyard:overrun_village/floor_remains\", \"dry\": \"off\"}", 5)));
        // Each out-of-range value still decodes, and the ruin comes out exactly as with defaults.
        for (String outOfRange : List.of("{\"min_severity\": -0.5}", "{\"max_severity\": 1.5}", "{\"burn_chance\": 2}", "{\"max_floor_remains\": 17}"))
            assertTrue(defaults.equals(ruin(outOfRange, 5)), outOfRange);
        // Pinning both severities at 1 must change the ruin, so these values reach the processor.
        assertFalse(defaults.equals(ruin("{\"min_severity\": 1, \"max_severity\": 1}", 5)));
    }

    private static SinglePoolElement element(StructureProcessor... processors) {
        // The processor list is wrapped in a holder directly, with no registry entry behind it.
        return new SinglePoolElement(PIECE, Holder.m_205709_(new StructureProcessorList(List.of(processors))));
    }

    @Test
    void aPoolAliasProcessorChangesTheJigsawList() {
        StructureTemplateManager manager = new StructureTemplateManager();
        CompoundTag jigsaw = new CompoundTag();
        jigsaw.m_128359_("pool", "graveyard:village/streets");
        // The piece's one block carries a tag naming the village streets pool, the value the alias
        // processor is meant to rewrite.
        manager.getOrCreate(PIECE).palette.add(new StructureTemplate.StructureBlockInfo(BlockPos.f_121853_, Blocks.f_50678_.m_49966_(), jigsaw));
        StructureProcessor alias = processor("pool_alias", "{\"aliases\": {\"graveyard:village/streets\": \"graveyard:overrun/streets\"}}");

        // Both calls use random seed 1. Without processors the pool name comes back unchanged;
        // with the alias it is the overrun pool.
        assertEquals("graveyard:village/streets", element().m_213638_(manager, AT, Rotation.NONE, RandomSource.m_216335_(1))
            .get(0).f_74677_().m_128461_("pool"));
        assertEquals("graveyard:overrun/streets", element(alias).m_213638_(manager, AT, Rotation.NONE, RandomSource.m_216335_(1))
            .get(0).f_74677_().m_128461_("pool"));
    }

    @Test
    void aWaterloggingRemovalProcessorKeepsWorldWaterOut() {
        StructureTemplateManager manager = new StructureTemplateManager();
        BlockState slab = Blocks.f_50409_.m_49966_();
        manager.getOrCreate(PIECE).palette.add(new StructureTemplate.StructureBlockInfo(BlockPos.f_121853_, slab, null));
        // A slab with default properties at the origin and a waterlogged top slab at x 1.
        manager.getOrCreate(PIECE).palette.add(new StructureTemplate.StructureBlockInfo(new BlockPos(1, 0, 0),
            slab.m_61124_(BlockStateProperties.f_61397_, SlabType.TOP).m_61124_(BlockStateProperties.f_61362_, true), null));
        for (String removal : List.of("", "remove_waterlogged", "remove_waterlogged_crypt")) {
            ServerLevel level = new ServerLevel();
            // Water is placed at AT first, so the first slab is placed into water.
            level.m_7731_(AT, Blocks.f_49990_.m_49966_(), 3);
            SinglePoolElement element = removal.isEmpty() ? element() : element(processor(removal, "{}"));
            element.place(manager, level, AT, AT, Rotation.NONE, BOX, false);
            // Without a processor both slabs end up waterlogged: the first takes in the water
            // already there and the second keeps its template state. Each removal processor leaves
            // both dry.
            assertEquals(removal.isEmpty(), level.m_8055_(AT).m_61143_(BlockStateProperties.f_61362_), removal);
            assertEquals(removal.isEmpty(), level.m_8055_(AT.m_7918_(1, 0, 0)).m_61143_(BlockStateProperties.f_61362_), removal);
        }
    }
}
