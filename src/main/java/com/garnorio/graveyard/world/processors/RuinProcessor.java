/*
 * Rewrites a structure piece's block list as it is placed, producing a dried, ground-dropped or
 * ruined version of it. The processor method may first clear water, may then hand the piece to
 * dropToGround, and otherwise builds a Ruin from the list and calls its steps in a fixed order,
 * each step reading what earlier ones left in the Ruin's maps and lists. Ruin holds the working
 * block map plus side records: removed positions, debris per column, heap plans, heap tops and
 * embers. result() merges these with the piece's air cells and with blocks placed outside the
 * template. Random choices come from a source built from the level seed and piece position, and
 * from a position hash. All settings come from CODEC, where every key has a default.
 */
package com.garnorio.graveyard.world.processors;

import com.garnorio.graveyard.Graveyard;
import com.garnorio.graveyard.blocks.LongDecoBlock;
import com.garnorio.graveyard.blocks.SmolderingWood;
import com.garnorio.graveyard.blocks.VariantBoneDisplayBlock;
import com.garnorio.graveyard.init.TGOverrunVillage;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CrossCollisionBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.PipeBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BellAttachType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Holds only final settings; each call of the processor method builds a new Ruin, so nothing
 * stored in this object changes between placements.
 */
public class RuinProcessor extends StructureProcessor {

    /**
     * Default tags sit under the mod's overrun_village path and are used whenever the codec leaves
     * the matching key out.
     */
    private static final TagKey<Block> DEFAULT_FLOOR_REMAINS = villageTag("floor_remains");
    private static final TagKey<Block> DEFAULT_WALL_REMAINS = villageTag("wall_remains");
    private static final TagKey<Block> DEFAULT_LONG_REMAINS = villageTag("long_remains");
    private static final TagKey<Block> DEFAULT_LITTER = villageTag("litter");
    /**
     * These three tags are fixed rather than configurable: RUBBLE_STONE picks the stone used for
     * rubble, and the two scorchable tags decide which stone and terracotta blocks charred() and
     * singed() convert.
     */
    private static final TagKey<Block> RUBBLE_STONE = villageTag("rubble_stone");
    private static final TagKey<Block> SCORCHABLE_STONE = villageTag("scorchable_stone");
    private static final TagKey<Block> SCORCHABLE_TERRACOTTA = villageTag("scorchable_terracotta");

    /**
     * Indices into WOOD_PARTS and, by the same numbering, into the SCORCHED_WOOD and CHARRED_WOOD
     * lists. logKind can return 7, 8 or 9, which lie past the end of WOOD_PARTS, so those two
     * lists need at least ten entries.
     */
    private static final int LOG_PART = 1;
    private static final int WOOD_PART = 7;
    private static final int STRIPPED_LOG_PART = 8;
    private static final int STRIPPED_WOOD_PART = 9;
    /**
     * Order matters: woodPart returns the first tag the state belongs to, and that index also
     * selects the scorched or charred replacement, so reordering these tags changes which
     * replacement a wood block gets.
     */
    private static final List<TagKey<Block>> WOOD_PARTS = List.of(
        BlockTags.f_13090_, BlockTags.f_13105_, BlockTags.f_13096_,
        BlockTags.f_13097_, BlockTags.f_13098_, BlockTags.f_13055_, BlockTags.f_13102_
    );

    /**
     * Every key is optional with a default; float chances are held to 0..1 and counts to 0..16 by
     * the range codecs. Extras is a MapCodec, so its dry, variant and smolder_chance keys sit in
     * the same object as the others. Grouping them keeps this group at sixteen entries, the most
     * RecordCodecBuilder.group takes. The order of entries must match the constructor's
     * parameters.
     */
    public static final Codec<RuinProcessor> CODEC = RecordCodecBuilder.create(instance -> instance
        .group(
            Codec.BOOL.optionalFieldOf("collapse", true)
                .forGetter(o -> o.collapse),
            Codec.floatRange(0f, 1f).optionalFieldOf("min_severity", 0.15f)
                .forGetter(o -> o.minSeverity),
            Codec.floatRange(0f, 1f).optionalFieldOf("max_severity", 0.75f)
                .forGetter(o -> o.maxSeverity),
            Codec.floatRange(0f, 1f).optionalFieldOf("burn_chance", 0.5f)
                .forGetter(o -> o.burnChance),
            Codec.intRange(0, 16).optionalFieldOf("max_floor_remains", 3)
                .forGetter(o -> o.maxFloorRemains),
            Codec.intRange(0, 16).optionalFieldOf("max_long_remains", 2)
                .forGetter(o -> o.maxLongRemains),
            TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("floor_remains", DEFAULT_FLOOR_REMAINS)
                .forGetter(o -> o.floorRemains),
            TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("wall_remains", DEFAULT_WALL_REMAINS)
                .forGetter(o -> o.wallRemains),
            TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("long_remains", DEFAULT_LONG_REMAINS)
                .forGetter(o -> o.longRemains),
            TagKey.m_203877_(Registries.f_256747_).optionalFieldOf("litter", DEFAULT_LITTER)
                .forGetter(o -> o.litter),
            Codec.floatRange(0f, 1f).optionalFieldOf("litter_chance", 0f)
                .forGetter(o -> o.litterChance),
            Codec.BOOL.optionalFieldOf("follows_terrain", false)
                .forGetter(o -> o.followsTerrain),
            Codec.floatRange(0f, 1f).optionalFieldOf("remains_chance", 0f)
                .forGetter(o -> o.remainsChance),
            Codec.BOOL.optionalFieldOf("on_ground", false)
                .forGetter(o -> o.onGround),
            Codec.BOOL.optionalFieldOf("as_unit", false)
                .forGetter(o -> o.asUnit),
            Extras.CODEC.forGetter(o -> new Extras(o.dry, o.variant, o.smolderChance))
        )
        .apply(instance, RuinProcessor::new)
    );

    /**
     * Builds a tag key for Registries.f_256747_ whose id comes from Graveyard.id with the path
     * overrun_village/ plus the given path, so "litter" gives overrun_village/litter.
     */
    private static TagKey<Block> villageTag(String path) {
        return TagKey.m_203882_(Registries.f_256747_, Graveyard.id("overrun_village/" + path));
    }

    /**
     * Extra height a vertical post (see resistance) may stand above the ruined top before collapse
     * removes it.
     */
    private static final float LOG_RESISTANCE = 1.5f;
    /**
     * Grid spacing for valueNoise: hashes are taken every four blocks and blended in between.
     */
    private static final int NOISE_CELL = 4;
    private static final float ROOF_HOLE_CHANCE = 0.25f;
    private static final float MIN_BITE_RADIUS = 2.5f;
    private static final float BITE_STEEPNESS = 1.6f;
    /**
     * collapse turns each bite's count of piled blocks into heap layers: under 10 gives 1, under
     * 40 gives 2, otherwise MAX_HEAP_LAYERS, which also caps the stacked layers in pileRubble and
     * the fire count on large pieces.
     */
    private static final int SMALL_HEAP_BLOCKS = 10;
    private static final int LARGE_HEAP_BLOCKS = 40;
    private static final int MAX_HEAP_LAYERS = 3;
    /**
     * Scales a hash shifted to -0.5..0.5, so pileRubble adds up to ±0.35 to each column's heap
     * amount and heap edges come out ragged.
     */
    private static final float HEAP_ROUGHNESS = 0.7f;
    private static final float GRAVEL_CHANCE = 0.2f;
    private static final float STRAY_CHAR_CHANCE = 0.25f;
    /**
     * Chance that a block beside a fracture gets charred, on a charred piece and on an uncharred
     * one.
     */
    private static final float BURNT_EDGE_CHAR_CHANCE = 0.9f;
    private static final float EDGE_CHAR_CHANCE = 0.5f;
    private static final float VEIN_CHANCE = 0.3f;
    private static final float VEIN_STRAIGHT_CHANCE = 0.6f;
    private static final int MIN_VEIN_LENGTH = 3;
    private static final int VEIN_LENGTH_SPREAD = 6;
    /**
     * On a charred piece with no fracture edge, scorch grows up to this many veins, each 3 *
     * MIN_VEIN_LENGTH steps long.
     */
    private static final int LONE_SCORCH_MARKS = 3;
    private static final float STRAY_EMBER_CHANCE = 0.1f;
    private static final float MAGMA_CHANCE = 0.35f;
    private static final float WALL_REMAINS_CHANCE = 0.5f;
    private static final float SINGE_CHANCE = 0.75f;
    private static final float SINGED_RUBBLE_CHANCE = 0.2f;
    private static final int MIN_EMBER_NEIGHBORS = 2;
    /**
     * isSmall and isLarge count distinct x/z columns holding blocks: under 25 is small, 80 or more
     * is large, anything between is medium.
     */
    private static final int SMALL_PIECE_COLUMNS = 25;
    private static final int LARGE_PIECE_COLUMNS = 80;
    /**
     * Serves both as the square reach for path feathering and as the search reach of
     * nearestDebris; featherState compares the distance with half of it.
     */
    private static final int FEATHER_REACH = 3;
    private static final float PATH_FRAY_CHANCE = 0.20f;
    /**
     * Bounds how far dropAsUnit moves a whole piece and how far sinkLoneColumns lowers a short
     * lone column.
     */
    private static final int MAX_SINK = 3;
    private static final int MAX_LONE_STACK = 2;
    private static final float FEATHER_PATH_CHANCE = 0.25f;
    private static final float FEATHER_COARSE_DIRT_CHANCE = 0.75f;
    /**
     * groundShift scans from GROUND_SEARCH_UP above to GROUND_SEARCH_DOWN below the piece's lowest
     * y, so a real shift always lies in -4..+2. NO_GROUND, the smallest int, can therefore never
     * be taken for one.
     */
    private static final int GROUND_SEARCH_UP = 2;
    private static final int GROUND_SEARCH_DOWN = 4;
    private static final int NO_GROUND = Integer.MIN_VALUE;

    /**
     * Fixed seed added to a block's y for smoldering, so whether a charred block smolders depends
     * only on its position and smolderChance, not on the level seed.
     */
    private static final long SMOLDER_SEED = 1592613387L;

    /**
     * Settings read by the processor method; CODEC's getters read the same fields back when
     * encoding.
     */
    private final boolean collapse;
    private final float minSeverity;
    private final float maxSeverity;
    private final float burnChance;
    private final int maxFloorRemains;
    private final int maxLongRemains;
    private final TagKey<Block> floorRemains;
    private final TagKey<Block> wallRemains;
    private final TagKey<Block> longRemains;
    private final TagKey<Block> litter;
    private final float litterChance;
    private final boolean followsTerrain;
    private final float remainsChance;
    private final boolean onGround;
    private final boolean asUnit;
    private final DryMode dry;
    private final Variant variant;
    private final float smolderChance;

    /**
     * Parameter order follows CODEC's group so RuinProcessor::new can serve as the apply function;
     * the three Extras values are unpacked into their own fields.
     */
    public RuinProcessor(
        boolean collapse, float minSeverity, float maxSeverity, float burnChance,
        int maxFloorRemains, int maxLongRemains,
        TagKey<Block> floorRemains, TagKey<Block> wallRemains, TagKey<Block> longRemains,
        TagKey<Block> litter, float litterChance, boolean followsTerrain, float remainsChance,
        boolean onGround, boolean asUnit,
        Extras extras
    ) {
        this.collapse = collapse;
        this.minSeverity = minSeverity;
        this.maxSeverity = maxSeverity;
        this.burnChance = burnChance;
        this.maxFloorRemains = maxFloorRemains;
        this.maxLongRemains = maxLongRemains;
        this.floorRemains = floorRemains;
        this.wallRemains = wallRemains;
        this.longRemains = longRemains;
        this.litter = litter;
        this.litterChance = litterChance;
        this.followsTerrain = followsTerrain;
        this.remainsChance = remainsChance;
        this.onGround = onGround;
        this.asUnit = asUnit;
        this.dry = extras.dry;
        this.variant = extras.variant;
        this.smolderChance = extras.smolderChance;
    }

    /**
     * Works on the processed list blockInfos and reads templateInfos only for drying; the returned
     * list replaces the piece's blocks.
     */
    @Override
    public List<StructureTemplate.StructureBlockInfo> m_276976_(
        ServerLevelAccessor level, BlockPos piecePos, BlockPos pivot,
        List<StructureTemplate.StructureBlockInfo> templateInfos,
        List<StructureTemplate.StructureBlockInfo> blockInfos,
        StructurePlaceSettings settings
    ) {
        // An empty piece has nothing to dry, drop or ruin.
        if (blockInfos.isEmpty())
            return blockInfos;

        // Drying runs before every other step, so with ON the ruin and the ground drop see the
        // dried blocks; ONLY stops right after and skips both.
        if (this.dry != DryMode.OFF) {
            blockInfos = dried(templateInfos, blockInfos, piecePos, settings);
            if (this.dry == DryMode.ONLY)
                return blockInfos;
        }

        // Ground dropping replaces the whole ruin pipeline, and no random values are drawn for it.
        if (this.onGround)
            return dropToGround(level, blockInfos, settings, this.asUnit);

        // The random source is keyed on the seed and piecePos, so every later roll, in call order,
        // depends on both; the terrain-following branch also passes the seed itself to
        // featherPathEdges.
        long seed = level.m_6018_().m_7328_();
        RandomSource random = RandomSource.m_216335_(seed).m_188582_().m_224542_(piecePos);

        Ruin ruin = new Ruin(level, blockInfos, settings, random, this.followsTerrain, this.variant, this.smolderChance);

        // Terrain-following pieces are never collapsed or burnt: they only get per-cell litter and
        // remains, plus frayed ground around path blocks.
        if (this.followsTerrain) {
            ruin.scatterByCell(members(this.litter), this.litterChance, members(this.floorRemains), this.remainsChance);
            ruin.featherPathEdges(seed);
            return ruin.result();
        }

        // The burn roll is drawn before the severity roll and before any of Ruin's own draws;
        // moving a draw changes every later one for the same seed.
        boolean charred = random.m_188501_() < this.burnChance;
        // Severity is a random point between minSeverity and maxSeverity; a roll of 0.5 with the
        // defaults 0.15 and 0.75 gives 0.45.
        if (this.collapse)
            ruin.collapse(Mth.m_14179_(random.m_188501_(), this.minSeverity, this.maxSeverity));
        // scorch finds its edges from the positions collapse removed, so it must follow collapse;
        // with collapse off, a charred piece gets lone veins instead.
        ruin.scorch(charred);
        // singe checks for charred neighbours, so it runs after scorch has charred them.
        ruin.singe();
        // Settling removes attachments and half-blocks whose support collapse took, before rubble
        // is piled into the freed cells.
        ruin.settle();
        // Heaps come from the plans collapse recorded, and the heap tops recorded here are the
        // only spots placeEmbers considers.
        ruin.pileRubble(charred);
        ruin.placeEmbers(charred);
        // Litter goes first; litter blocks become new column tops, which changes the floor cells
        // that the two remains steps see afterwards.
        ruin.scatterLitter(members(this.litter), this.litterChance);
        // Small pieces get no long remains and at most one floor remain.
        ruin.placeLongRemains(members(this.longRemains), ruin.isSmall() ? 0 : this.maxLongRemains);
        ruin.placeRemains(members(this.floorRemains), members(this.wallRemains),
            ruin.isSmall() ? Math.min(1, this.maxFloorRemains) : this.maxFloorRemains);
        // Clean-up runs last so it sees every removal and every heap: walls and bars lose links to
        // gone neighbours, flagged states are cleared, short lone columns sink and unsupported top
        // layers go.
        ruin.disconnect();
        ruin.drain();
        ruin.sinkLoneColumns();
        ruin.dropOrphanSnow();

        return ruin.result();
    }

    /**
     * Judges water by the template list, whose positions are mapped through the placement
     * transform and offset by piecePos so they line up with blockInfos. Processed cells at those
     * positions are dried; all others pass unchanged.
     */
    private static List<StructureTemplate.StructureBlockInfo> dried(
        List<StructureTemplate.StructureBlockInfo> templateInfos,
        List<StructureTemplate.StructureBlockInfo> blockInfos,
        BlockPos piecePos, StructurePlaceSettings settings
    ) {
        Set<BlockPos> water = new HashSet<>();
        for (StructureTemplate.StructureBlockInfo info : templateInfos) {
            // A template cell counts as water when it is Blocks.f_49990_ or has
            // BlockStateProperties.f_61362_ set.
            if (info.f_74676_().m_60713_(Blocks.f_49990_) || (info.f_74676_().m_61138_(BlockStateProperties.f_61362_) && info.f_74676_().m_61143_(BlockStateProperties.f_61362_)))
                water.add(StructureTemplate.m_74563_(settings, info.f_74675_()).m_121955_(piecePos));
        }

        // World-position lookup of the processed states, used by leavesMud to inspect a cell's
        // neighbours.
        Map<BlockPos, BlockState> states = new HashMap<>();
        for (StructureTemplate.StructureBlockInfo info : blockInfos) {
            states.put(info.f_74675_(), info.f_74676_());
        }

        List<StructureTemplate.StructureBlockInfo> result = new ArrayList<>(blockInfos.size());
        for (StructureTemplate.StructureBlockInfo info : blockInfos) {
            BlockState state = info.f_74676_();
            // Positions the template did not mark pass through even when their current state is
            // flagged, and marked positions whose current state is neither kind are kept as they
            // are.
            if (!water.contains(info.f_74675_())) {
                result.add(info);
            } else if (state.m_60713_(Blocks.f_49990_)) {
                // A water block becomes Blocks.f_220864_ where leavesMud holds and Blocks.f_50016_
                // otherwise; the block's extra data is kept either way.
                Block dry = leavesMud(states, info.f_74675_()) ? Blocks.f_220864_ : Blocks.f_50016_;
                result.add(new StructureTemplate.StructureBlockInfo(info.f_74675_(), dry.m_49966_(), info.f_74677_()));
            } else if (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_)) {
                // A flagged state keeps its block and only has the flag cleared.
                result.add(new StructureTemplate.StructureBlockInfo(info.f_74675_(), state.m_61124_(BlockStateProperties.f_61362_, false), info.f_74677_()));
            } else {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * Decides from neighbours inside the piece only. With nothing below in the piece, it holds
     * unless more water sits above. A below cell that is air, water or Blocks.f_50454_ rules it
     * out. Otherwise it needs at least one non-air horizontal neighbour: water over stone beside a
     * wall qualifies, water over stone in open space does not.
     */
    private static boolean leavesMud(Map<BlockPos, BlockState> states, BlockPos pos) {
        BlockState below = states.get(pos.m_7495_());
        if (below == null) {
            BlockState above = states.get(pos.m_7494_());
            return above == null || !above.m_60713_(Blocks.f_49990_);
        }
        if (below.m_60795_() || below.m_60713_(Blocks.f_49990_) || below.m_60713_(Blocks.f_50454_))
            return false;
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockState beside = states.get(pos.m_121945_(direction));
            if (beside != null && !beside.m_60795_())
                return true;
        }
        return false;
    }

    /**
     * Only moves blocks in columns inside the current chunk box; without a box the list is
     * returned unchanged. Air is dropped from the result, and so is a column whose ground can't be
     * found within the search window.
     */
    private static List<StructureTemplate.StructureBlockInfo> dropToGround(
        ServerLevelAccessor level,
        List<StructureTemplate.StructureBlockInfo> blockInfos,
        StructurePlaceSettings settings,
        boolean asUnit
    ) {
        BoundingBox chunkBox = settings.m_74409_();
        if (chunkBox == null)
            return blockInfos;

        int lowestY = Integer.MAX_VALUE;
        boolean hasLongDeco = false;

        // Shift targets are computed from non-air blocks only, and air cells are not returned at
        // all.
        List<StructureTemplate.StructureBlockInfo> solid = new ArrayList<>(blockInfos);
        solid.removeIf(info -> info.f_74676_().m_60795_());

        for (StructureTemplate.StructureBlockInfo info : solid) {
            lowestY = Math.min(lowestY, info.f_74675_().m_123342_());
            hasLongDeco |= info.f_74676_().m_60734_() instanceof LongDecoBlock;
        }

        // asUnit shifts every block by one amount and skips both the per-column search and the
        // fence reconnection.
        if (asUnit)
            return dropAsUnit(level, solid, lowestY);

        // Each column gets one shift, measured from the piece's lowest y rather than the column's
        // own bottom, so the blocks of a column keep their relative heights. Columns outside the
        // chunk box get no entry and are placed unmoved below.
        Map<Long, Integer> shiftByColumn = new HashMap<>();
        for (StructureTemplate.StructureBlockInfo info : solid) {
            BlockPos pos = info.f_74675_();
            long column = ChunkPos.m_45589_(pos.m_123341_(), pos.m_123343_());
            if (isColumnIn(chunkBox, pos.m_123341_(), pos.m_123343_()) && !shiftByColumn.containsKey(column))
                shiftByColumn.put(column, groundShift(level, pos.m_123341_(), lowestY, pos.m_123343_()));
        }

        // Long decorations must move as one piece, so every column needs the same shift
        Integer uniformShift = null;
        // Columns shifted -1 and -2, or any column with no ground, discard the whole piece.
        // Otherwise the single shared value is used for every block, including blocks in columns
        // outside the box.
        if (hasLongDeco && !shiftByColumn.isEmpty()) {
            Set<Integer> distinct = new HashSet<>(shiftByColumn.values());
            if (distinct.size() > 1 || distinct.contains(NO_GROUND))
                return new ArrayList<>();
            uniformShift = distinct.iterator().next();
        }

        List<StructureTemplate.StructureBlockInfo> result = new ArrayList<>();
        // Maps each returned position back to its original one, so reconnected can tell which
        // neighbours the template had.
        Map<BlockPos, BlockPos> originByPlaced = new HashMap<>();
        for (StructureTemplate.StructureBlockInfo info : solid) {
            BlockPos pos = info.f_74675_();
            Integer shift = uniformShift != null ? uniformShift : shiftByColumn.get(ChunkPos.m_45589_(pos.m_123341_(), pos.m_123343_()));
            // A null shift means the column lies outside the chunk box; NO_GROUND columns are left
            // out of the result.
            if (shift == null) {
                result.add(info);
                originByPlaced.put(pos, pos);
            } else if (shift != NO_GROUND) {
                result.add(new StructureTemplate.StructureBlockInfo(pos.m_6630_(shift), info.f_74676_(), info.f_74677_()));
                originByPlaced.put(pos.m_6630_(shift), pos);
            }
        }
        return reconnected(result, originByPlaced, solid, settings, chunkBox);
    }

    /**
     * Only fences and iron bars are reconsidered, one horizontal side at a time. The side property
     * stays in template terms, while neighbour positions use the world side given by mirror then
     * rotation. Neighbours outside the chunk box are left alone, and a moved neighbour decides the
     * link through connectsTo. A side whose template neighbour existed but is no longer at the new
     * spot is unlinked.
     */
    private static List<StructureTemplate.StructureBlockInfo> reconnected(
        List<StructureTemplate.StructureBlockInfo> result,
        Map<BlockPos, BlockPos> originByPlaced,
        List<StructureTemplate.StructureBlockInfo> solid,
        StructurePlaceSettings settings, BoundingBox chunkBox
    ) {
        Map<BlockPos, BlockState> placed = new HashMap<>();
        for (StructureTemplate.StructureBlockInfo info : result)
            placed.put(info.f_74675_(), info.f_74676_());

        Set<BlockPos> templateSolid = new HashSet<>();
        for (StructureTemplate.StructureBlockInfo info : solid)
            templateSolid.add(info.f_74675_());

        List<StructureTemplate.StructureBlockInfo> out = new ArrayList<>();
        for (StructureTemplate.StructureBlockInfo info : result) {
            BlockState state = info.f_74676_();
            if (state.m_60734_() instanceof FenceBlock || state.m_60734_() instanceof IronBarsBlock) {
                for (Direction side : Direction.Plane.HORIZONTAL) {
                    Direction worldSide = settings.m_74404_()
                        .m_55954_(settings.m_74401_().m_54848_(side));
                    BlockPos neighborPos = info.f_74675_().m_121945_(worldSide);
                    if (!isColumnIn(chunkBox, neighborPos.m_123341_(), neighborPos.m_123343_()))
                        continue;

                    BlockState neighbor = placed.get(neighborPos);
                    boolean templateConnection = templateSolid.contains(
                        originByPlaced.get(info.f_74675_()).m_121945_(worldSide));
                    if (neighbor != null) {
                        // The stored neighbour state is in template orientation, so it is mirrored
                        // and rotated before being compared in world orientation.
                        BlockState neighborState = neighbor.m_60715_(settings.m_74401_()).m_60717_(settings.m_74404_());
                        state = state.m_61124_(PipeBlock.f_55154_.get(side),
                            connectsTo(state, neighborState, worldSide));
                    } else if (templateConnection) {
                        state = state.m_61124_(PipeBlock.f_55154_.get(side), false);
                    }
                }
            }
            // Unchanged blocks keep their original info object.
            out.add(state == info.f_74676_() ? info
                : new StructureTemplate.StructureBlockInfo(info.f_74675_(), state, info.f_74677_()));
        }
        return out;
    }

    /**
     * Tests the neighbour's face toward the placed block against an empty world at the origin,
     * then asks the fence or bars block whether it would link; any other block never links.
     */
    private static boolean connectsTo(BlockState placed, BlockState neighbor, Direction directionToNeighbor) {
        boolean solid = neighbor.m_60783_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_,
            directionToNeighbor.m_122424_());
        if (placed.m_60734_() instanceof FenceBlock fence)
            return fence.m_53329_(neighbor, solid, directionToNeighbor);
        if (placed.m_60734_() instanceof IronBarsBlock pane)
            return pane.m_54217_(neighbor, solid);
        return false;
    }

    /**
     * Takes one shift from the first block found at the lowest y: the terrain height at that
     * column minus lowestY, used only when it is within MAX_SINK. With lowestY 64, a height of 62
     * moves every block down 2, while a height of 70 is 6 away, so nothing moves.
     */
    private static List<StructureTemplate.StructureBlockInfo> dropAsUnit(
        ServerLevelAccessor level,
        List<StructureTemplate.StructureBlockInfo> solid,
        int lowestY
    ) {
        int shift = 0;
        for (StructureTemplate.StructureBlockInfo info : solid) {
            if (info.f_74675_().m_123342_() == lowestY) {
                int terrain = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, info.f_74675_().m_123341_(), info.f_74675_().m_123343_());
                int localShift = terrain - lowestY;
                shift = Math.abs(localShift) <= MAX_SINK ? localShift : 0;
                break;
            }
        }
        List<StructureTemplate.StructureBlockInfo> result = new ArrayList<>();
        for (StructureTemplate.StructureBlockInfo info : solid) {
            result.add(new StructureTemplate.StructureBlockInfo(info.f_74675_().m_6630_(shift), info.f_74676_(), info.f_74677_()));
        }
        return result;
    }

    // Vertical offset that lets the column rest on the first ground below free space, or NO_GROUND
    private static int groundShift(ServerLevelAccessor level, int x, int lowestY, int z) {
        // groundAtY starts as the ground test at the first y scanned, and each step carries its
        // test one cell down, so a match means ground just below y and none at y. With lowestY 64
        // and ground up to 62, y 63 matches and the shift is -1.
        boolean groundAtY = isGround(level, new BlockPos(x, lowestY + GROUND_SEARCH_UP, z));
        for (int y = lowestY + GROUND_SEARCH_UP; y >= lowestY - GROUND_SEARCH_DOWN; y--) {
            boolean ground = isGround(level, new BlockPos(x, y - 1, z));
            if (ground && !groundAtY)
                return y - lowestY;
            groundAtY = ground;
        }
        return NO_GROUND;
    }

    /**
     * Ground is Blocks.f_152481_ or any state whose upward face passes the world's face check.
     */
    private static boolean isGround(ServerLevelAccessor level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_152481_) || state.m_60783_(level, pos, Direction.UP);
    }

    /**
     * Inclusive x/z test; the box's y range is ignored.
     */
    private static boolean isColumnIn(BoundingBox chunkBox, int x, int z) {
        return x >= chunkBox.m_162395_() && x <= chunkBox.m_162399_() && z >= chunkBox.m_162398_() && z <= chunkBox.m_162401_();
    }

    /**
     * Returns a new mutable list on each call; placeLongRemains removes entries from it, so a
     * shared list would not do.
     */
    private static List<Block> members(TagKey<Block> tag) {
        List<Block> blocks = new ArrayList<>();
        for (Holder<Block> holder : BuiltInRegistries.f_256975_.m_206058_(tag))
            blocks.add(holder.m_203334_());
        return blocks;
    }

    /**
     * The serialized names are the lowercase strings given here, read through StringRepresentable
     * in Extras.CODEC.
     */
    public enum DryMode implements StringRepresentable {
        OFF("off"),
        ON("on"),
        ONLY("only");

        private final String name;

        DryMode(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return this.name;
        }

    }

    /**
     * charStone is picked by a position hash for charred stone. stoneFallback stands in when no
     * RUBBLE_STONE block is present and when no debris lies near a heap column. stoneCap is the
     * slab fallback for stone caps, and looseRubble is the GRAVEL_CHANCE pick in rubbleBlock.
     * scorchTerracotta lets terracotta char and singe, woodRubble lets wood join heaps, and rubble
     * set to false records no heap debris at all.
     */
    public record Variant(
        List<Block> charStone, Block stoneFallback, Block stoneCap, Block looseRubble,
        boolean scorchTerracotta, boolean woodRubble, boolean rubble
    ) {

        /**
         * Defaults used for every missing Variant key and for a missing variant object.
         */
        public static final Variant DEFAULT = new Variant(
            List.of(Blocks.f_50730_), Blocks.f_50652_, Blocks.f_50409_,
            Blocks.f_49994_, false, true, true
        );

        public static final Codec<Variant> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                ExtraCodecs.m_144637_(BuiltInRegistries.f_256975_.m_194605_().listOf())
                    .optionalFieldOf("char_stone", DEFAULT.charStone).forGetter(Variant::charStone),
                BuiltInRegistries.f_256975_.m_194605_()
                    .optionalFieldOf("stone_fallback", DEFAULT.stoneFallback).forGetter(Variant::stoneFallback),
                BuiltInRegistries.f_256975_.m_194605_()
                    .optionalFieldOf("stone_cap", DEFAULT.stoneCap).forGetter(Variant::stoneCap),
                BuiltInRegistries.f_256975_.m_194605_()
                    .optionalFieldOf("loose_rubble", DEFAULT.looseRubble).forGetter(Variant::looseRubble),
                Codec.BOOL.optionalFieldOf("scorch_terracotta", DEFAULT.scorchTerracotta)
                    .forGetter(Variant::scorchTerracotta),
                Codec.BOOL.optionalFieldOf("wood_rubble", DEFAULT.woodRubble).forGetter(Variant::woodRubble),
                Codec.BOOL.optionalFieldOf("rubble", DEFAULT.rubble).forGetter(Variant::rubble)
            ).apply(instance, Variant::new));

    }

    /**
     * Carries the three settings CODEC reads through its own MapCodec; it is built only while
     * decoding and encoding.
     */
    private record Extras(DryMode dry, Variant variant, float smolderChance) {

        static final MapCodec<Extras> CODEC = RecordCodecBuilder.mapCodec(extras -> extras
            .group(
                StringRepresentable.m_216439_(DryMode::values).optionalFieldOf("dry", DryMode.OFF).forGetter(Extras::dry),
                Variant.CODEC.optionalFieldOf("variant", Variant.DEFAULT).forGetter(Extras::variant),
                Codec.floatRange(0f, 1f).optionalFieldOf("smolder_chance", 0f).forGetter(Extras::smolderChance)
            ).apply(extras, Extras::new));

    }

    /**
     * Per-placement working state. blocks is the live map of non-air blocks keyed by position;
     * steps add, replace and remove entries in it. It is a LinkedHashMap, so iteration follows the
     * input list with later additions appended, which keeps the order of random draws fixed.
     */
    private static final class Ruin {

        private final ServerLevelAccessor level;
        private final StructurePlaceSettings settings;
        private final RandomSource random;
        private final Map<BlockPos, StructureTemplate.StructureBlockInfo> blocks = new LinkedHashMap<>();
        /**
         * Air cells are kept apart and emitted first by result(), so any block later placed on an
         * air cell wins.
         */
        private final List<StructureTemplate.StructureBlockInfo> air = new ArrayList<>();
        /**
         * Positions inside the template where pileRubble stacked rubble.
         */
        private final Set<BlockPos> heapBlocks = new HashSet<>();
        /**
         * Blocks placed in the world beyond the template cells, such as rubble on terrain and
         * feathered ground, all without extra data.
         */
        private final Map<BlockPos, StructureTemplate.StructureBlockInfo> outside = new LinkedHashMap<>();
        /**
         * Snapshot of the original non-air positions, never changed afterwards; wasRemoved and
         * isLone compare against it.
         */
        private final Set<BlockPos> templateBlocks;
        /**
         * Every original position, air included; dropOrphanSnow and isDisconnected use it to tell
         * template cells from world cells.
         */
        private final Set<BlockPos> templateCells = new HashSet<>();
        /**
         * Rubble-material positions that collapse removed; their neighbours form the fracture edge
         * for scorch and singe.
         */
        private final Set<BlockPos> fallen = new HashSet<>();
        /**
         * First piling state removed in each x/z column, looked up by nearestDebris to choose heap
         * material.
         */
        private final Map<Long, BlockState> debris = new LinkedHashMap<>();
        private final List<Heap> heaps = new ArrayList<>();
        private final List<BlockPos> rubble = new ArrayList<>();
        private final List<Ember> embers = new ArrayList<>();
        /**
         * Lowest non-air y per x/z column; its key count is the column count behind isSmall and
         * isLarge. Column keys here pack x and z with ChunkPos.m_45589_ and are unpacked with
         * m_45592_ and m_45602_.
         */
        private final Map<Long, Integer> columnBottoms = new HashMap<>();
        private final boolean followsTerrain;
        private final Variant variant;
        private final float smolderChance;
        private final BlockState woodRubble;
        private final BlockState woodCap;
        private final BlockState stoneRubble;
        private final BlockState stoneCap;
        /**
         * Bounds over non-air blocks only.
         */
        private int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        private int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;

        Ruin(ServerLevelAccessor level, List<StructureTemplate.StructureBlockInfo> blockInfos, StructurePlaceSettings settings, RandomSource random, boolean followsTerrain, Variant variant, float smolderChance) {
            this.level = level;
            this.smolderChance = smolderChance;
            this.variant = variant;
            this.settings = settings;
            this.random = random;
            this.followsTerrain = followsTerrain;
            for (StructureTemplate.StructureBlockInfo info : blockInfos) {
                this.templateCells.add(info.f_74675_());
                if (info.f_74676_().m_60795_()) {
                    this.air.add(info);
                    continue;
                }
                BlockPos pos = info.f_74675_();
                this.blocks.put(pos, info);
                this.columnBottoms.merge(ChunkPos.m_45589_(pos.m_123341_(), pos.m_123343_()), pos.m_123342_(), Math::min);
                this.minX = Math.min(this.minX, pos.m_123341_());
                this.minY = Math.min(this.minY, pos.m_123342_());
                this.minZ = Math.min(this.minZ, pos.m_123343_());
                this.maxX = Math.max(this.maxX, pos.m_123341_());
                this.maxY = Math.max(this.maxY, pos.m_123342_());
                this.maxZ = Math.max(this.maxZ, pos.m_123343_());
            }
            // Taken after the loop, so it holds exactly the starting non-air positions.
            this.templateBlocks = new HashSet<>(this.blocks.keySet());

            // Wood rubble is the most common block of the first tag; failing that, the planks
            // named after the most common block of BlockTags.f_13105_; with neither,
            // Blocks.f_50705_.
            Block wood = dominantBlock(blockInfos, BlockTags.f_13090_, null);
            if (wood == null)
                wood = planksOf(dominantBlock(blockInfos, BlockTags.f_13105_, null));
            // Stone rubble is the most common RUBBLE_STONE block, else the variant's fallback.
            // Each cap is the slab named after its rubble block, with Blocks.f_50398_ or the
            // variant's stone cap when no such slab exists.
            Block stone = dominantBlock(blockInfos, RUBBLE_STONE, variant.stoneFallback);
            this.woodRubble = wood.m_49966_();
            this.woodCap = slabOf(wood, Blocks.f_50398_).m_49966_();
            this.stoneRubble = stone.m_49966_();
            this.stoneCap = slabOf(stone, variant.stoneCap).m_49966_();
        }

        /**
         * Counts the template's blocks in the tag. Ties on count go to the alphabetically smallest
         * registry id, because the id comparison is reversed inside max, so the pick doesn't
         * depend on HashMap order. Returns fallback, which may be null, when nothing matches.
         */
        private static Block dominantBlock(List<StructureTemplate.StructureBlockInfo> infos, TagKey<Block> tag, @Nullable Block fallback) {
            Map<Block, Integer> counts = new HashMap<>();
            for (StructureTemplate.StructureBlockInfo info : infos) {
                if (info.f_74676_().m_204336_(tag))
                    counts.merge(info.f_74676_().m_60734_(), 1, Integer::sum);
            }
            return counts.entrySet().stream()
                .max(Map.Entry.<Block, Integer>comparingByValue()
                    .thenComparing(entry -> BuiltInRegistries.f_256975_.m_7981_(entry.getKey()).toString(), Comparator.reverseOrder()))
                .map(Map.Entry::getKey)
                .orElse(fallback);
        }

        /**
         * Strips a leading "stripped_" and a trailing "_log" or "_wood", then appends "_planks" in
         * the same namespace, so "stripped_x_wood" gives "x_planks". A null block or an
         * unregistered id falls back to Blocks.f_50705_.
         */
        private static Block planksOf(Block log) {
            if (log == null)
                return Blocks.f_50705_;
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(log);
            String stem = id.m_135815_().replaceFirst("^stripped_", "").replaceFirst("_(log|wood)$", "");
            return BuiltInRegistries.f_256975_.m_6612_(new ResourceLocation(id.m_135827_(), stem + "_planks"))
                .orElse(Blocks.f_50705_);
        }

        /**
         * Names the slab from the block's path: "x_planks" gives "x_slab", "x_bricks" gives
         * "x_brick_slab", and anything else gives path plus "_slab". An id with no registered
         * block gives fallback.
         */
        private static Block slabOf(Block block, Block fallback) {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(block);
            String path = id.m_135815_();
            String stem = path.endsWith("_planks")
                ? path.substring(0, path.length() - 7)
                : path.endsWith("_bricks") ? path.substring(0, path.length() - 1) : path;
            return BuiltInRegistries.f_256975_.m_6612_(new ResourceLocation(id.m_135827_(), stem + "_slab"))
                .orElse(fallback);
        }

        boolean isSmall() {
            return this.columnBottoms.size() < SMALL_PIECE_COLUMNS;
        }

        boolean isLarge() {
            return this.columnBottoms.size() >= LARGE_PIECE_COLUMNS;
        }

        /**
         * Later puts win: outside blocks override air cells, and the working map overrides both.
         * Embers are undone when the smoldering config flag is off, and charred wood may be lit
         * only when the flag is on and smolderChance is above zero.
         */
        List<StructureTemplate.StructureBlockInfo> result() {
            Map<BlockPos, StructureTemplate.StructureBlockInfo> result = new LinkedHashMap<>();
            for (StructureTemplate.StructureBlockInfo info : this.air) {
                result.put(info.f_74675_(), info);
            }
            result.putAll(this.outside);
            result.putAll(this.blocks);
            if (!smolderingAllowed())
                quenchEmbers(result);
            if (this.smolderChance > 0 && smolderingAllowed())
                result.replaceAll((pos, block) -> smoldering(block));
            return new ArrayList<>(result.values());
        }

        /**
         * A spot is restored only if it still holds the debris block, and a removed cap only if
         * nothing now occupies its cell, so changes made by later steps survive.
         */
        private void quenchEmbers(Map<BlockPos, StructureTemplate.StructureBlockInfo> result) {
            for (Ember ember : this.embers) {
                StructureTemplate.StructureBlockInfo placed = result.get(ember.spot);
                if (placed != null && placed.f_74676_().m_60713_(TGOverrunVillage.SMOLDERING_DEBRIS.get()))
                    result.put(ember.spot, ember.replaced);
                if (ember.cap != null && !result.containsKey(ember.cap.f_74675_()))
                    result.put(ember.cap.f_74675_(), ember.cap);
            }
        }

        /**
         * Read through the mod config on each call, with true passed as the default.
         */
        private static boolean smolderingAllowed() {
            return Graveyard.getConfig().flag("smolderingBlocksInVillages", true);
        }

        /**
         * Charred wood means a CHARRED_WOOD block or the charred door.
         */
        private static boolean isCharredWood(BlockState state) {
            return indexIn(TGOverrunVillage.CHARRED_WOOD, state) >= 0
                || state.m_60713_(TGOverrunVillage.CHARRED_DOOR.get());
        }

        /**
         * Lights a charred wood state that has the SMOLDERING property when its position hash
         * falls below smolderChance. With 0.3, a hash of 0.2 lights it and 0.4 leaves it.
         */
        private StructureTemplate.StructureBlockInfo smoldering(StructureTemplate.StructureBlockInfo info) {
            BlockState state = info.f_74676_();
            if (!state.m_61138_(SmolderingWood.SMOLDERING) || !isCharredWood(state))
                return info;
            BlockPos pos = info.f_74675_();
            // Both halves of a door hash on the lower half so they smolder together
            BlockPos hashed = state.m_61138_(BlockStateProperties.f_61401_)
                && state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.UPPER
                ? pos.m_7495_() : pos;
            if (hash(SMOLDER_SEED + hashed.m_123342_(), hashed.m_123341_(), hashed.m_123343_()) >= this.smolderChance)
                return info;
            return new StructureTemplate.StructureBlockInfo(pos, state.m_61124_(SmolderingWood.SMOLDERING, true), info.f_74677_());
        }

        /**
         * Cuts bites into the top of the piece and removes the blocks above each bite's ruined
         * top: one bite on small pieces, one or two on medium, one to three on large. Each removed
         * block is credited to its deepest bite, and each bite with piled blocks yields one heap
         * plan for pileRubble.
         */
        void collapse(float severity) {
            int count = isSmall() ? 1 : 1 + this.random.m_188503_(isLarge() ? 3 : 2);
            List<Bite> bites = new ArrayList<>();
            for (int i = 0; i < count; i++)
                bites.add(randomBite(severity));

            // The noise seed is drawn after the bites, so the bite rolls keep their place in the
            // sequence.
            long seed = this.random.m_188505_();
            float[] sumX = new float[count], sumZ = new float[count];
            int[] fallenBlocks = new int[count];

            // Iterates a copy because blocks are removed from the map inside the loop.
            for (StructureTemplate.StructureBlockInfo info : new ArrayList<>(this.blocks.values())) {
                BlockPos pos = info.f_74675_();
                // The bottom layer is never removed, nor are blocks with extra data in the two
                // lowest layers.
                if (pos.m_123342_() <= this.minY || isProtected(info))
                    continue;

                int deepestBite = -1;
                float deepestDepth = 0;
                for (int i = 0; i < count; i++) {
                    float depth = bites.get(i).depthAt(pos.m_123341_(), pos.m_123343_());
                    if (depth > deepestDepth) {
                        deepestDepth = depth;
                        deepestBite = i;
                    }
                }
                if (deepestBite < 0)
                    continue;

                // ruinedTop is maxY minus the bite depth minus noise in -1..1. With maxY 70, depth
                // 5 and noise 0.2 it is 64.8: a block at 65 is removed, but a vertical post, which
                // adds 1.5, stays at 65 and 66.
                float ruinedTop = this.maxY - deepestDepth - valueNoise(seed, pos.m_123341_(), pos.m_123343_());
                if (pos.m_123342_() <= ruinedTop + resistance(info.f_74676_()))
                    continue;

                this.blocks.remove(pos);
                // Removed full cubes, stairs and slabs mark the fracture; only blocks that piles
                // accepts also feed the debris map and the bite's centroid.
                if (isRubbleMaterial(info.f_74676_()))
                    this.fallen.add(pos);
                if (piles(info.f_74676_())) {
                    this.debris.putIfAbsent(ChunkPos.m_45589_(pos.m_123341_(), pos.m_123343_()), info.f_74676_());
                    sumX[deepestBite] += pos.m_123341_();
                    sumZ[deepestBite] += pos.m_123343_();
                    fallenBlocks[deepestBite]++;
                }
            }

            for (int i = 0; i < count; i++) {
                if (fallenBlocks[i] == 0)
                    continue;
                Bite bite = bites.get(i);
                // 25 piled blocks give 2 layers and a radius of 3.5; the heap centre sits halfway
                // between the bite centre and the centroid of the piled blocks.
                int layers = fallenBlocks[i] < SMALL_HEAP_BLOCKS ? 1
                    : fallenBlocks[i] < LARGE_HEAP_BLOCKS ? 2 : MAX_HEAP_LAYERS;
                float centroidX = sumX[i] / fallenBlocks[i], centroidZ = sumZ[i] / fallenBlocks[i];
                float x = (centroidX + bite.x) / 2;
                float z = (centroidZ + bite.z) / 2;
                this.heaps.add(new Heap(x, z, layers, layers + 1.5f));
            }
        }

        /**
         * The m_278200_ check is what rubbleBlock and rubbleCap treat as wood; with woodRubble
         * off, such blocks still fall but never pile.
         */
        private boolean piles(BlockState state) {
            return this.variant.rubble
                && isRubbleMaterial(state)
                && (this.variant.woodRubble || !state.m_278200_());
        }

        /**
         * A quarter of bites are roof holes centred anywhere in the footprint; the rest are
         * centred on a side edge. Radii grow with severity and footprint but never drop below
         * MIN_BITE_RADIUS, and depth grows with severity and height. Severity 0.5, width 11 and
         * spread 1 give reach 0.7 and radius 3.85; height 10 gives depth 8.5.
         */
        private Bite randomBite(float severity) {
            float x, z;
            if (this.random.m_188501_() < ROOF_HOLE_CHANCE) {
                x = Mth.m_269140_(this.random.m_188501_(), this.minX, this.maxX);
                z = Mth.m_269140_(this.random.m_188501_(), this.minZ, this.maxZ);
            } else {
                boolean facade = this.random.m_188499_();
                boolean atMax = this.random.m_188499_();
                float offset = this.random.m_188501_();
                // facade picks an edge running along X (at minZ or maxZ) over one running along Z
                // (at minX or maxX). atMax picks which of the two.
                x = facade ? Mth.m_269140_(offset, this.minX, this.maxX) : atMax ? this.maxX : this.minX;
                z = facade ? (atMax ? this.maxZ : this.minZ) : Mth.m_269140_(offset, this.minZ, this.maxZ);
            }
            float reach = 0.4f + 0.6f * severity;
            float radiusX = Math.max(MIN_BITE_RADIUS, reach * (this.maxX - this.minX + 1) / 2 * spread());
            float radiusZ = Math.max(MIN_BITE_RADIUS, reach * (this.maxZ - this.minZ + 1) / 2 * spread());
            float depth = (0.4f + 0.9f * severity) * (this.maxY - this.minY) * spread();
            return new Bite(x, z, radiusX, radiusZ, depth);
        }

        /**
         * A random factor in 0.7..1.3, drawn anew for each radius and for the depth.
         */
        private float spread() {
            return 0.7f + 0.6f * this.random.m_188501_();
        }

        /**
         * Edges are blocks touching a removed position on any of six sides. Each edge block is
         * charred with 0.9 chance on a charred piece, 0.5 otherwise. Only charred pieces then grow
         * veins: up to three 9-step veins from random charrable blocks when there is no edge, or
         * else a 3 to 8 step vein from each edge block with 0.3 chance.
         */
        void scorch(boolean charred) {
            List<BlockPos> edge = new ArrayList<>();
            for (BlockPos pos : this.blocks.keySet()) {
                if (touchesFracture(pos))
                    edge.add(pos);
            }
            float edgeChance = charred ? BURNT_EDGE_CHAR_CHANCE : EDGE_CHAR_CHANCE;
            for (BlockPos pos : edge) {
                if (this.random.m_188501_() < edgeChance)
                    scorchBlock(pos);
            }
            if (!charred)
                return;
            if (edge.isEmpty()) {
                List<BlockPos> standing = new ArrayList<>();
                for (StructureTemplate.StructureBlockInfo info : this.blocks.values()) {
                    if (canChar(info.f_74676_()))
                        standing.add(info.f_74675_());
                }
                for (int i = 0; i < LONE_SCORCH_MARKS && !standing.isEmpty(); i++)
                    growVein(standing.get(this.random.m_188503_(standing.size())), 3 * MIN_VEIN_LENGTH);
                return;
            }
            for (BlockPos pos : edge) {
                if (this.random.m_188501_() < VEIN_CHANCE)
                    growVein(pos, MIN_VEIN_LENGTH + this.random.m_188503_(VEIN_LENGTH_SPREAD));
            }
        }

        private boolean touchesFracture(BlockPos pos) {
            for (Direction dir : Direction.values()) {
                if (this.fallen.contains(pos.m_121945_(dir)))
                    return true;
            }
            return false;
        }

        /**
         * Random walk through charrable neighbours on all six sides, charring each block it steps
         * on. It keeps its direction with 0.6 chance when that way is open, and stops early when
         * no charrable neighbour remains. Charred wood is not charrable, so a vein cannot step
         * back onto wood it already charred.
         */
        private void growVein(BlockPos start, int length) {
            BlockPos pos = start;
            Direction current = Direction.m_235672_(this.random);
            scorchBlock(pos);
            for (int i = 0; i < length; i++) {
                List<Direction> options = new ArrayList<>();
                for (Direction dir : Direction.values()) {
                    StructureTemplate.StructureBlockInfo info = this.blocks.get(pos.m_121945_(dir));
                    if (info != null && canChar(info.f_74676_()))
                        options.add(dir);
                }
                if (options.isEmpty())
                    return;
                boolean keepDirection = options.contains(current) && this.random.m_188501_() < VEIN_STRAIGHT_CHANCE;
                current = keepDirection ? current : options.get(this.random.m_188503_(options.size()));
                pos = pos.m_121945_(current);
                scorchBlock(pos);
            }
        }

        /**
         * Blocks with a singed form that touch a fracture or a charred block are collected first,
         * then each is singed with 0.75 chance, so the choice rests on the states before this
         * pass.
         */
        void singe() {
            List<StructureTemplate.StructureBlockInfo> edge = new ArrayList<>();
            for (StructureTemplate.StructureBlockInfo info : this.blocks.values()) {
                if (singed(info.f_74676_()) != null && (touchesFracture(info.f_74675_()) || touchesChar(info.f_74675_())))
                    edge.add(info);
            }
            for (StructureTemplate.StructureBlockInfo info : edge) {
                if (this.random.m_188501_() < SINGE_CHANCE)
                    put(info.f_74675_(), singed(info.f_74676_()));
            }
        }

        private boolean touchesChar(BlockPos pos) {
            for (Direction dir : Direction.values()) {
                StructureTemplate.StructureBlockInfo info = this.blocks.get(pos.m_121945_(dir));
                if (info != null && isCharred(info.f_74676_()))
                    return true;
            }
            return false;
        }

        /**
         * Counts the variant's char stones, Blocks.f_50302_ when terracotta scorching is on, and
         * CHARRED_WOOD blocks.
         */
        private boolean isCharred(BlockState state) {
            return this.variant.charStone.contains(state.m_60734_())
                || this.variant.scorchTerracotta && state.m_60713_(Blocks.f_50302_)
                || indexIn(TGOverrunVillage.CHARRED_WOOD, state) >= 0;
        }

        /**
         * Terracotta in the scorchable tag becomes Blocks.f_50294_ when enabled, and wood becomes
         * its SCORCHED_WOOD counterpart built from the current state. Already scorched or charred
         * wood, and every other block, gives null.
         */
        @Nullable
        private BlockState singed(BlockState state) {
            if (this.variant.scorchTerracotta && state.m_204336_(SCORCHABLE_TERRACOTTA))
                return Blocks.f_50294_.m_49966_();
            int part = woodPart(state);
            boolean done = indexIn(TGOverrunVillage.CHARRED_WOOD, state) >= 0
                || indexIn(TGOverrunVillage.SCORCHED_WOOD, state) >= 0;
            if (part < 0 || done)
                return null;
            return TGOverrunVillage.SCORCHED_WOOD.get(logKind(part, state)).get().m_152465_(state);
        }

        /**
         * Checks the tags in list order, then falls back to the block's index in the scorched or
         * charred lists, so converted blocks keep their part; -1 means no wood part.
         */
        private static int woodPart(BlockState state) {
            for (int part = 0; part < WOOD_PARTS.size(); part++) {
                if (state.m_204336_(WOOD_PARTS.get(part)))
                    return part;
            }
            return Math.max(indexIn(TGOverrunVillage.SCORCHED_WOOD, state), indexIn(TGOverrunVillage.CHARRED_WOOD, state));
        }

        /**
         * Splits LOG_PART blocks outside the mod's namespace by id: a "stripped_" prefix with a
         * "_wood" suffix gives STRIPPED_WOOD_PART, the prefix alone STRIPPED_LOG_PART, the suffix
         * alone WOOD_PART, neither LOG_PART. Other parts and the mod's own blocks keep the part as
         * given.
         */
        private static int logKind(int part, BlockState state) {
            ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
            if (part != LOG_PART || id.m_135827_().equals(Graveyard.MOD_ID))
                return part;
            String path = id.m_135815_();
            boolean stripped = path.startsWith("stripped_");
            boolean wood = path.endsWith("_wood");
            return stripped ? (wood ? STRIPPED_WOOD_PART : STRIPPED_LOG_PART) : (wood ? WOOD_PART : LOG_PART);
        }

        /**
         * Linear search returning the first index whose block matches, or -1.
         */
        private static int indexIn(List<Supplier<Block>> set, BlockState state) {
            for (int part = 0; part < set.size(); part++) {
                if (state.m_60713_(set.get(part).get()))
                    return part;
            }
            return -1;
        }

        /**
         * Only blocks still present can be charred; a removed position is skipped.
         */
        private void scorchBlock(BlockPos pos) {
            StructureTemplate.StructureBlockInfo info = this.blocks.get(pos);
            BlockState charred = info == null ? null : charred(info.f_74676_(), pos);
            if (charred != null)
                put(pos, charred);
        }

        /**
         * The probe position only affects which char stone would be chosen, never whether a
         * charred form exists.
         */
        private boolean canChar(BlockState state) {
            return charred(state, BlockPos.f_121853_) != null;
        }

        /**
         * Stone is charred to a char stone chosen by the position's hash, so a cell always gets
         * the same pick. Terracotta and wood follow singed's rules, except that scorched wood can
         * still be charred.
         */
        @Nullable
        private BlockState charred(BlockState state, BlockPos pos) {
            if (state.m_204336_(SCORCHABLE_STONE))
                return charStone(hash(pos.m_123342_(), pos.m_123341_(), pos.m_123343_()));
            if (this.variant.scorchTerracotta && state.m_204336_(SCORCHABLE_TERRACOTTA))
                return Blocks.f_50302_.m_49966_();
            int part = woodPart(state);
            boolean done = indexIn(TGOverrunVillage.CHARRED_WOOD, state) >= 0;
            if (part < 0 || done)
                return null;
            return TGOverrunVillage.CHARRED_WOOD.get(logKind(part, state)).get().m_152465_(state);
        }

        /**
         * Maps a roll in 0..1 to an index: three stones and a roll of 0.5 give index 1, and the
         * min keeps a roll that rounds up to 1 on the last index.
         */
        private BlockState charStone(float roll) {
            List<Block> stone = this.variant.charStone;
            return stone.get(Math.min(stone.size() - 1, (int) (roll * stone.size()))).m_49966_();
        }

        /**
         * Removes blocks that lost their support, lowest first so removals can cascade upward
         * within one pass. It repeats until a pass removes nothing, since hanging blocks depend on
         * cells above them.
         */
        void settle() {
            List<BlockPos> ascending = new ArrayList<>(this.blocks.keySet());
            ascending.sort(Comparator.comparingInt(Vec3i::m_123342_));
            boolean changed;
            do {
                changed = false;
                for (BlockPos pos : ascending) {
                    StructureTemplate.StructureBlockInfo info = this.blocks.get(pos);
                    if (info == null)
                        continue;
                    if (lostSupport(pos, info.f_74676_()) || lostOtherHalf(pos, info.f_74676_())) {
                        this.blocks.remove(pos);
                        changed = true;
                    }
                }
            } while (changed);
        }

        /**
         * Ladders and wall torches need the block behind them; bells not on the floor need the
         * block above or the block they face; states with f_61435_ set need the block above. Any
         * other non-full-cube block above the bottom layer needs the block below. Template facings
         * are turned into world directions first, and full cubes never lose support here.
         */
        private boolean lostSupport(BlockPos pos, BlockState state) {
            if (state.m_60734_() instanceof LadderBlock)
                return wasRemoved(pos.m_121945_(toWorld(state.m_61143_(LadderBlock.f_54337_)).m_122424_()));
            if (state.m_61138_(BlockStateProperties.f_61377_)
                && state.m_61143_(BlockStateProperties.f_61377_) != BellAttachType.FLOOR) {
                boolean hangsFromCeiling = state.m_61143_(BlockStateProperties.f_61377_) == BellAttachType.CEILING;
                BlockPos attached = hangsFromCeiling ? pos.m_7494_()
                    : pos.m_121945_(toWorld(state.m_61143_(BlockStateProperties.f_61374_)));
                return wasRemoved(attached);
            }
            if (state.m_60734_() instanceof WallTorchBlock)
                return wasRemoved(pos.m_121945_(toWorld(state.m_61143_(WallTorchBlock.f_58119_)).m_122424_()));
            if (state.m_61138_(BlockStateProperties.f_61435_) && state.m_61143_(BlockStateProperties.f_61435_))
                return wasRemoved(pos.m_7494_());
            return pos.m_123342_() > this.minY
                && !state.m_60838_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_)
                && wasRemoved(pos.m_7495_());
        }

        /**
         * Two-half blocks with f_61401_ and beds are dropped when their other half is gone or is
         * now a different block.
         */
        private boolean lostOtherHalf(BlockPos pos, BlockState state) {
            BlockPos other;
            if (state.m_61138_(BlockStateProperties.f_61401_)) {
                other = state.m_61143_(BlockStateProperties.f_61401_) == DoubleBlockHalf.LOWER
                    ? pos.m_7494_() : pos.m_7495_();
            } else if (state.m_60734_() instanceof BedBlock) {
                Direction towardHead = toWorld(state.m_61143_(BedBlock.f_54117_));
                // The foot's partner lies toward the facing, the head's away from it.
                other = pos.m_121945_(state.m_61143_(BedBlock.f_49440_) == BedPart.FOOT ? towardHead : towardHead.m_122424_());
            } else {
                return false;
            }
            StructureTemplate.StructureBlockInfo otherInfo = this.blocks.get(other);
            return otherInfo == null || !otherInfo.f_74676_().m_60713_(state.m_60734_());
        }

        /**
         * Blocks with extra data in the two lowest layers are exempt from collapse.
         */
        private boolean isProtected(StructureTemplate.StructureBlockInfo info) {
            return info.f_74677_() != null && info.f_74675_().m_123342_() <= this.minY + 1;
        }

        /**
         * Only Blocks.f_50125_ layers whose cell below belongs to the template are judged; they
         * are removed when that cell is now empty or its top face fails the face check. Layers
         * over world cells are left alone.
         */
        void dropOrphanSnow() {
            List<BlockPos> layers = new ArrayList<>();
            for (StructureTemplate.StructureBlockInfo info : this.blocks.values()) {
                if (info.f_74676_().m_60713_(Blocks.f_50125_))
                    layers.add(info.f_74675_());
            }
            for (BlockPos pos : layers) {
                BlockPos below = pos.m_7495_();
                if (!this.templateCells.contains(below)) {
                    continue;
                }
                StructureTemplate.StructureBlockInfo support = this.blocks.get(below);
                if (support == null || !support.f_74676_().m_60783_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_, Direction.UP))
                    this.blocks.remove(pos);
            }
        }

        /**
         * True only for positions that held a non-air block at the start and are now empty; world
         * cells and cells filled later never count.
         */
        private boolean wasRemoved(BlockPos pos) {
            return this.templateBlocks.contains(pos) && !this.blocks.containsKey(pos);
        }

        /**
         * Adds up each heap's contribution per column, keeping the largest, and turns the total
         * into stacked rubble: whole units become layers, up to three, and a remainder of at least
         * 0.5 adds a turned cap. Columns that stand on the template's bottom stack inside the
         * template; the others go onto the terrain.
         */
        void pileRubble(boolean charred) {
            long seed = this.random.m_188505_();
            Map<Long, Float> amountByColumn = new LinkedHashMap<>();
            for (Heap heap : this.heaps) {
                int reach = Mth.m_14167_(heap.radius);
                int centerX = Mth.m_14143_(heap.x), centerZ = Mth.m_14143_(heap.z);
                for (int x = centerX - reach; x <= centerX + reach; x++) {
                    for (int z = centerZ - reach; z <= centerZ + reach; z++) {
                        float distance = Mth.m_14116_((x - heap.x) * (x - heap.x) + (z - heap.z) * (z - heap.z));
                        // The amount falls linearly from layers + 0.5 at the centre to zero at the
                        // radius, plus roughness. Layers 2, radius 3.5 and distance 2 give 2.5 ×
                        // (1 − 0.571) ≈ 1.07 before roughness.
                        float amount = (heap.layers + 0.5f) * (1 - distance / heap.radius)
                            + (hash(seed, x, z) - 0.5f) * HEAP_ROUGHNESS;
                        amountByColumn.merge(ChunkPos.m_45589_(x, z), amount, Math::max);
                    }
                }
            }
            for (Map.Entry<Long, Float> entry : amountByColumn.entrySet()) {
                int x = ChunkPos.m_45592_(entry.getKey()), z = ChunkPos.m_45602_(entry.getKey());
                float amount = entry.getValue();
                if (amount < 0.5f)
                    continue;

                boolean inWorld = !standsOnTemplate(x, z);
                BlockPos base = inWorld ? worldBase(x, z) : templateBase(x, z);
                if (base == null)
                    continue;

                BlockState source = nearestDebris(x, z);
                // An amount of 2.6 gives two layers and, since 0.6 is left over, a cap; 3.7 gives
                // three layers and a cap.
                int layers = Math.min(MAX_HEAP_LAYERS, (int) amount);
                BlockPos pos = base;
                int placed = 0;
                // Stacking stops at the first occupied cell, so a heap never replaces a template
                // block.
                while (placed < layers && isFree(pos, inWorld)) {
                    BlockState rubble = rubbleBlock(source, charred, hash(seed + 1 + placed, x, z));
                    pile(pos, rubble, inWorld);
                    pos = pos.m_7494_();
                    placed++;
                }
                // The top template-stacked layer is recorded for placeEmbers; world heaps and
                // columns that got no layer are not recorded.
                if (!inWorld && !pos.equals(base))
                    this.rubble.add(pos.m_7495_());
                if (amount - layers >= 0.5f && isFree(pos, inWorld)) {
                    pile(pos, turned(rubbleCap(source, charred), hash(seed + MAX_HEAP_LAYERS + 1, x, z)), inWorld);
                }
            }
        }

        /**
         * Columns with no template block, or whose lowest block is above minY + 1, are treated as
         * terrain.
         */
        private boolean standsOnTemplate(int x, int z) {
            Integer bottom = this.columnBottoms.get(ChunkPos.m_45589_(x, z));
            return bottom != null && bottom <= this.minY + 1;
        }

        /**
         * World rubble carries no extra data and is not counted as a heap block, so embers and
         * disconnect ignore it.
         */
        private void pile(BlockPos pos, BlockState state, boolean inWorld) {
            if (inWorld) {
                this.outside.put(pos, new StructureTemplate.StructureBlockInfo(pos, state, null));
            } else {
                put(pos, state);
                this.heapBlocks.add(pos);
            }
        }

        /**
         * A cell in the working map is never free; a world cell also needs the level's state there
         * to pass its m_247087_ check.
         */
        private boolean isFree(BlockPos pos, boolean inWorld) {
            if (this.blocks.containsKey(pos))
                return false;
            return !inWorld || this.level.m_8055_(pos).m_247087_();
        }

        /**
         * Starts just above the column's lowest block and climbs no higher than minY + 3,
         * returning the first empty cell whose block below is floor. A gap, or a non-floor block
         * under the first empty cell, gives null. It is only called for columns in columnBottoms,
         * so the lookup always finds a value.
         */
        @Nullable
        private BlockPos templateBase(int x, int z) {
            for (int y = this.columnBottoms.get(ChunkPos.m_45589_(x, z)) + 1; y <= this.minY + 3; y++) {
                BlockPos pos = new BlockPos(x, y, z);
                StructureTemplate.StructureBlockInfo below = this.blocks.get(pos.m_7495_());
                if (below == null)
                    return null;
                if (!this.blocks.containsKey(pos))
                    return isFloor(below.f_74676_()) ? pos : null;
            }
            return null;
        }

        /**
         * Requires the column to lie in the chunk box, the terrain height to sit between minY − 2
         * and minY + 3, and the block under that height to be floor; otherwise the column gets no
         * rubble.
         */
        @Nullable
        private BlockPos worldBase(int x, int z) {
            BoundingBox chunkBox = this.settings.m_74409_();
            if (chunkBox == null || !isColumnIn(chunkBox, x, z))
                return null;
            int surface = this.level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);
            if (surface < this.minY - GROUND_SEARCH_UP || surface > this.minY + 3)
                return null;
            BlockPos pos = new BlockPos(x, surface, z);
            return isFloor(this.level.m_8055_(pos.m_7495_())) ? pos : null;
        }

        /**
         * Searches squares of growing reach up to FEATHER_REACH and returns the first debris found
         * in scan order, so nearness is measured by square rings; with none found, the variant's
         * fallback stone.
         */
        private BlockState nearestDebris(int x, int z) {
            for (int reach = 0; reach <= FEATHER_REACH; reach++) {
                for (int dx = -reach; dx <= reach; dx++) {
                    for (int dz = -reach; dz <= reach; dz++) {
                        BlockState fallen = this.debris.get(ChunkPos.m_45589_(x + dx, z + dz));
                        if (fallen != null)
                            return fallen;
                    }
                }
            }
            return this.variant.stoneFallback.m_49966_();
        }

        /**
         * roll picks the kind: below 0.2 loose rubble. Wood gives charred planks when burnt,
         * scorched planks below 0.4, else the wood rubble. Stone gives a char stone when burnt and
         * above 0.5, else the fallen block if it is a full cube, else the stone rubble. An
         * uncharred piece counts as burnt only above 0.75, so 0.8 picks charStone(0.6).
         */
        private BlockState rubbleBlock(BlockState fallen, boolean charred, float roll) {
            if (roll < GRAVEL_CHANCE)
                return this.variant.looseRubble.m_49966_();
            boolean burnt = charred || roll > 0.75f;
            if (fallen.m_278200_()) {
                Block wood = burnt ? TGOverrunVillage.CHARRED_PLANKS.get()
                    : roll < 2 * GRAVEL_CHANCE ? TGOverrunVillage.SCORCHED_PLANKS.get()
                    : this.woodRubble.m_60734_();
                return wood.m_49966_();
            }
            if (burnt && roll > 0.5f)
                return charStone((roll - 0.5f) * 2);
            return fallen.m_60838_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_)
                ? fallen : this.stoneRubble;
        }

        /**
         * The cap gets one of four horizontal facings from roll, and a state with the stair shape
         * property is set to STRAIGHT.
         */
        private static BlockState turned(BlockState state, float roll) {
            if (!state.m_61138_(BlockStateProperties.f_61374_))
                return state;
            BlockState turned = state.m_61124_(BlockStateProperties.f_61374_, Direction.m_122407_((int) (roll * 4)));
            return turned.m_61138_(BlockStateProperties.f_61398_)
                ? turned.m_61124_(BlockStateProperties.f_61398_, StairsShape.STRAIGHT)
                : turned;
        }

        /**
         * Charred wood caps become the charred slab; slabs become the bottom type and half-height
         * states the bottom half; other blocks use the slab cap found for wood or stone.
         */
        private BlockState rubbleCap(BlockState fallen, boolean charred) {
            if (charred && fallen.m_278200_())
                return TGOverrunVillage.CHARRED_SLAB.get().m_49966_();
            if (fallen.m_61138_(BlockStateProperties.f_61397_))
                return fallen.m_61124_(BlockStateProperties.f_61397_, SlabType.BOTTOM);
            if (fallen.m_61138_(BlockStateProperties.f_61402_))
                return fallen.m_61124_(BlockStateProperties.f_61402_, Half.BOTTOM);
            return fallen.m_278200_() ? this.woodCap : this.stoneCap;
        }

        /**
         * Embers appear only on medium and large pieces: three on a large charred piece, two on a
         * medium one, and one with 0.1 chance when uncharred. Spots are recorded heap tops with at
         * least two heap neighbours. Each chosen spot becomes smoldering debris and loses its heap
         * cap, and both originals are kept in an Ember so result() can restore them.
         */
        void placeEmbers(boolean charred) {
            if (isSmall())
                return;
            int fires = isLarge() ? MAX_HEAP_LAYERS : 2;
            int count = charred ? fires : this.random.m_188501_() < STRAY_EMBER_CHANCE ? 1 : 0;
            List<BlockPos> spots = new ArrayList<>(this.rubble);
            spots.removeIf(spot -> heapNeighbors(spot) < MIN_EMBER_NEIGHBORS);
            for (int i = 0; i < count && !spots.isEmpty(); i++) {
                BlockPos spot = spots.remove(this.random.m_188503_(spots.size()));
                StructureTemplate.StructureBlockInfo cap = this.heapBlocks.contains(spot.m_7494_())
                    ? this.blocks.get(spot.m_7494_()) : null;
                this.embers.add(new Ember(spot, this.blocks.get(spot), cap));
                put(spot, TGOverrunVillage.SMOLDERING_DEBRIS.get().m_49966_());
                if (cap != null)
                    this.blocks.remove(spot.m_7494_());
                // Each of the four cells beside the one under the ember becomes Blocks.f_50450_
                // with MAGMA_CHANCE, if it is a full cube with nothing above it.
                for (Direction side : Direction.Plane.HORIZONTAL) {
                    BlockPos floor = spot.m_7495_().m_121945_(side);
                    StructureTemplate.StructureBlockInfo below = this.blocks.get(floor);
                    boolean clearAbove = !this.blocks.containsKey(floor.m_7494_());
                    if (below != null && clearAbove && below.f_74676_().m_60838_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_)
                        && this.random.m_188501_() < MAGMA_CHANCE)
                        put(floor, Blocks.f_50450_.m_49966_());
                }
            }
        }

        /**
         * Counts horizontal sides with a heap block level with the spot or one below it.
         */
        private int heapNeighbors(BlockPos spot) {
            int count = 0;
            for (Direction side : Direction.Plane.HORIZONTAL) {
                BlockPos neighbor = spot.m_121945_(side);
                if (this.heapBlocks.contains(neighbor) || this.heapBlocks.contains(neighbor.m_7495_()))
                    count++;
            }
            return count;
        }

        /**
         * Walls and cross-collision blocks drop links toward neighbours that collapse emptied or
         * that became non-full-cube heap blocks. Property sides are template sides, while the
         * neighbour position uses the world side. Works on a copy since entries are rewritten
         * inside the loop.
         */
        void disconnect() {
            for (StructureTemplate.StructureBlockInfo info : new ArrayList<>(this.blocks.values())) {
                BlockState state = info.f_74676_();
                if (state.m_60734_() instanceof WallBlock) {
                    state = disconnectedWall(info);
                    if (state != info.f_74676_()) {
                        this.blocks.put(info.f_74675_(), new StructureTemplate.StructureBlockInfo(info.f_74675_(), state, info.f_74677_()));
                    }
                    continue;
                }
                if (!(state.m_60734_() instanceof CrossCollisionBlock))
                    continue;
                for (Direction side : Direction.Plane.HORIZONTAL) {
                    BooleanProperty sideProperty = PipeBlock.f_55154_.get(side);
                    BlockPos neighbor = info.f_74675_().m_121945_(toWorld(side));
                    if (!state.m_61143_(sideProperty) || !isDisconnected(neighbor))
                        continue;
                    state = state.m_61124_(sideProperty, false);
                }
                if (state != info.f_74676_()) {
                    this.blocks.put(info.f_74675_(), new StructureTemplate.StructureBlockInfo(info.f_74675_(), state, info.f_74677_()));
                }
            }
        }

        /**
         * Sets each disconnected side to NONE; when anything changed, a centre post is added if
         * needsPost asks for one, and an existing post is never removed.
         */
        private BlockState disconnectedWall(StructureTemplate.StructureBlockInfo info) {
            BlockState state = info.f_74676_();
            for (Direction side : Direction.Plane.HORIZONTAL) {
                EnumProperty<WallSide> property = wallSide(side);
                if (state.m_61143_(property) == WallSide.NONE)
                    continue;
                if (isDisconnected(info.f_74675_().m_121945_(toWorld(side))))
                    state = state.m_61124_(property, WallSide.NONE);
            }
            if (state == info.f_74676_())
                return state;
            return state.m_61124_(WallBlock.f_57949_, state.m_61143_(WallBlock.f_57949_) || needsPost(state));
        }

        /**
         * A post stands when no side connects or when an opposite pair differs, as at an end or a
         * corner. Only north connected gives a post; north and south alone give none.
         */
        private static boolean needsPost(BlockState wall) {
            boolean northNone = wall.m_61143_(BlockStateProperties.f_61379_) == WallSide.NONE;
            boolean eastNone = wall.m_61143_(BlockStateProperties.f_61378_) == WallSide.NONE;
            boolean southNone = wall.m_61143_(BlockStateProperties.f_61380_) == WallSide.NONE;
            boolean westNone = wall.m_61143_(BlockStateProperties.f_61381_) == WallSide.NONE;
            if (northNone && eastNone && southNone && westNone)
                return true;
            return northNone != southNone || eastNone != westNone;
        }

        /**
         * Only horizontal directions are passed in, so default stands for west.
         */
        private static EnumProperty<WallSide> wallSide(Direction direction) {
            return switch (direction) {
                case NORTH -> BlockStateProperties.f_61379_;
                case EAST -> BlockStateProperties.f_61378_;
                case SOUTH -> BlockStateProperties.f_61380_;
                default -> BlockStateProperties.f_61381_;
            };
        }

        /**
         * An empty template cell, including one that was air at the start, counts as disconnected;
         * an empty world cell does not. A heap block counts only when it isn't a full cube.
         */
        private boolean isDisconnected(BlockPos neighbor) {
            StructureTemplate.StructureBlockInfo info = this.blocks.get(neighbor);
            if (info == null)
                return this.templateCells.contains(neighbor);
            return this.heapBlocks.contains(neighbor) && !isFullCube(info.f_74676_());
        }

        /**
         * Clears the flag on every remaining block, whether or not drying ran.
         */
        void drain() {
            for (StructureTemplate.StructureBlockInfo info : new ArrayList<>(this.blocks.values())) {
                if (info.f_74676_().m_61138_(BlockStateProperties.f_61362_) && info.f_74676_().m_61143_(BlockStateProperties.f_61362_))
                    this.blocks.put(info.f_74675_(), new StructureTemplate.StructureBlockInfo(
                        info.f_74675_(), info.f_74676_().m_61124_(BlockStateProperties.f_61362_, false), info.f_74677_()));
            }
        }

        /**
         * Lowers short lone columns: bottom-layer blocks inside the chunk box with no original
         * horizontal neighbour and at most MAX_LONE_STACK tall. sink is minY + 1 minus the terrain
         * height and must be 1 to 3; a base at 64 over a height of 62 moves the column down 3.
         */
        void sinkLoneColumns() {
            BoundingBox chunkBox = this.settings.m_74409_();
            if (chunkBox == null)
                return;
            for (BlockPos base : new ArrayList<>(this.blocks.keySet())) {
                if (base.m_123342_() != this.minY || !isColumnIn(chunkBox, base.m_123341_(), base.m_123343_()))
                    continue;
                if (!isLone(base) || columnHeight(base) > MAX_LONE_STACK)
                    continue;
                int sink = base.m_123342_() + 1 - this.level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, base.m_123341_(), base.m_123343_());
                if (sink <= 0 || sink > MAX_SINK)
                    continue;
                BlockPos pos = base;
                // Moves blocks bottom up while cells stay filled, so a gap ends the move; each
                // block lands on a cell already vacated or below the base.
                while (this.blocks.containsKey(pos)) {
                    StructureTemplate.StructureBlockInfo info = this.blocks.remove(pos);
                    this.blocks.put(pos.m_6625_(sink),
                        new StructureTemplate.StructureBlockInfo(pos.m_6625_(sink), info.f_74676_(), info.f_74677_()));
                    pos = pos.m_7494_();
                }
            }
        }

        /**
         * Height runs from the base to the highest filled cell in the column, gaps included, so
         * blocks at 64 and 66 give 3.
         */
        private int columnHeight(BlockPos base) {
            int height = base.m_123342_();
            for (int y = base.m_123342_(); y <= this.maxY; y++) {
                if (this.blocks.containsKey(new BlockPos(base.m_123341_(), y, base.m_123343_())))
                    height = y;
            }
            return height - base.m_123342_() + 1;
        }

        /**
         * Compares with the original template, so a neighbour removed by collapse still makes a
         * column not lone.
         */
        private boolean isLone(BlockPos pos) {
            for (Direction side : Direction.Plane.HORIZONTAL) {
                if (this.templateBlocks.contains(pos.m_121945_(side)))
                    return false;
            }
            return true;
        }

        /**
         * Each floor cell gets litter with the given chance, a random type and a random horizontal
         * facing; draws happen per cell in iteration order.
         */
        void scatterLitter(List<Block> types, float chance) {
            if (types.isEmpty() || chance <= 0)
                return;
            for (BlockPos floor : floorCells()) {
                if (this.random.m_188501_() >= chance)
                    continue;
                Block type = types.get(this.random.m_188503_(types.size()));
                put(floor, oriented(type, Direction.Plane.HORIZONTAL.m_235690_(this.random), 0));
            }
        }

        /**
         * Choices come from position hashes under one drawn seed, so a cell's result doesn't
         * depend on how many cells came before. A roll below remainsChance gives remains, below
         * remainsChance + litterChance litter. detail in 0..4095 picks the type by remainder, the
         * facing from detail >> 6 and the remains variant from bits 8 and 9; detail 1000 gives 15
         * and variant 3.
         */
        void scatterByCell(List<Block> litterTypes, float litterChance, List<Block> remainsTypes, float remainsChance) {
            long seed = this.random.m_188505_();
            for (BlockPos floor : floorCells()) {
                float roll = hash(seed, floor.m_123341_(), floor.m_123343_());
                int detail = (int) (hash(seed + 1, floor.m_123341_(), floor.m_123343_()) * 4096);
                Direction facing = Direction.m_122407_(detail >> 6);
                // A remains roll with no remains types places nothing rather than falling through
                // to litter.
                if (roll < remainsChance) {
                    if (!remainsTypes.isEmpty())
                        put(floor, oriented(remainsTypes.get(detail % remainsTypes.size()), facing, (detail >> 8) & 3));
                } else if (roll < remainsChance + litterChance && !litterTypes.isEmpty()) {
                    put(floor, oriented(litterTypes.get(detail % litterTypes.size()), facing, 0));
                }
            }
        }

        /**
         * Spreads frayed ground onto terrain next to Blocks.f_152481_ blocks: each column outside
         * the piece, inside the chunk box and within FEATHER_REACH takes its nearest distance. It
         * changes with chance 1.25 − 0.3 × distance + 0.35 × noise, and only where the block under
         * the terrain height is Blocks.f_50440_. Distance 1 with zero noise gives 0.95; distance 3
         * gives 0.35.
         */
        void featherPathEdges(long seed) {
            BoundingBox chunkBox = this.settings.m_74409_();
            if (chunkBox == null)
                return;
            Map<Long, Float> distanceToPath = new LinkedHashMap<>();
            for (StructureTemplate.StructureBlockInfo info : this.blocks.values()) {
                if (!info.f_74676_().m_60713_(Blocks.f_152481_))
                    continue;
                for (int dx = -FEATHER_REACH; dx <= FEATHER_REACH; dx++) {
                    for (int dz = -FEATHER_REACH; dz <= FEATHER_REACH; dz++) {
                        int x = info.f_74675_().m_123341_() + dx, z = info.f_74675_().m_123343_() + dz;
                        long column = ChunkPos.m_45589_(x, z);
                        if (this.columnBottoms.containsKey(column) || !isColumnIn(chunkBox, x, z))
                            continue;
                        distanceToPath.merge(column, Mth.m_14116_(dx * dx + dz * dz), Math::min);
                    }
                }
            }
            for (Map.Entry<Long, Float> entry : distanceToPath.entrySet()) {
                int x = ChunkPos.m_45592_(entry.getKey()), z = ChunkPos.m_45602_(entry.getKey());
                float distance = entry.getValue();
                float chance = 1.25f - 0.3f * distance + 0.35f * valueNoise(seed, x, z);
                if (hash(seed, x, z) >= chance)
                    continue;
                BlockPos surface = new BlockPos(x, this.level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1, z);
                if (!this.level.m_8055_(surface).m_60713_(Blocks.f_50440_))
                    continue;
                this.outside.put(surface, new StructureTemplate.StructureBlockInfo(surface,
                    featherState(hash(seed + 1, x, z), distance), null));
            }
            // Template cells at the footprint's edge are frayed after the world cells.
            frayPath(seed, chunkBox);
        }

        /**
         * A Blocks.f_152481_ block inside the chunk box and at an edge of the footprint is swapped
         * with 0.2 chance; passing FEATHER_REACH as the distance means it never stays f_152481_.
         */
        private void frayPath(long seed, BoundingBox chunkBox) {
            for (StructureTemplate.StructureBlockInfo info : new ArrayList<>(this.blocks.values())) {
                BlockPos pos = info.f_74675_();
                boolean frayed = info.f_74676_().m_60713_(Blocks.f_152481_)
                    && isColumnIn(chunkBox, pos.m_123341_(), pos.m_123343_())
                    && hash(seed + 2, pos.m_123341_(), pos.m_123343_()) < PATH_FRAY_CHANCE
                    && isPathEdge(pos);
                if (frayed)
                    put(pos, featherState(hash(seed + 3, pos.m_123341_(), pos.m_123343_()), FEATHER_REACH));
            }
        }

        /**
         * An edge is a side whose neighbour column lies within the footprint bounds but holds no
         * block.
         */
        private boolean isPathEdge(BlockPos pos) {
            for (Direction side : Direction.Plane.HORIZONTAL) {
                BlockPos beside = pos.m_121945_(side);
                boolean insideTemplate = beside.m_123341_() >= this.minX && beside.m_123341_() <= this.maxX
                    && beside.m_123343_() >= this.minZ && beside.m_123343_() <= this.maxZ;
                if (insideTemplate && !this.columnBottoms.containsKey(ChunkPos.m_45589_(beside.m_123341_(), beside.m_123343_())))
                    return true;
            }
            return false;
        }

        /**
         * A roll below 0.25 keeps Blocks.f_152481_, but only closer than 1.5; below 0.75 gives
         * Blocks.f_50546_, otherwise Blocks.f_152549_. A roll of 0.5 at distance 1 gives f_50546_.
         */
        private static BlockState featherState(float roll, float distance) {
            if (roll < FEATHER_PATH_CHANCE && distance < FEATHER_REACH / 2f)
                return Blocks.f_152481_.m_49966_();
            Block dirt = roll < FEATHER_COARSE_DIRT_CHANCE ? Blocks.f_50546_ : Blocks.f_152549_;
            return dirt.m_49966_();
        }

        /**
         * worldFacing is turned back into template terms because stored states are in template
         * orientation, as toWorld assumes; the axis follows the same facing, and the variant is
         * set only where the block has it.
         */
        private BlockState oriented(Block type, Direction worldFacing, int variant) {
            BlockState state = type.m_49966_();
            if (state.m_61138_(BlockStateProperties.f_61374_))
                state = state.m_61124_(BlockStateProperties.f_61374_, toTemplate(worldFacing));
            if (state.m_61138_(BlockStateProperties.f_61365_))
                state = state.m_61124_(BlockStateProperties.f_61365_, toTemplate(worldFacing).m_122434_());
            if (state.m_61138_(VariantBoneDisplayBlock.VARIANT))
                state = state.m_61124_(VariantBoneDisplayBlock.VARIANT, variant);
            return state;
        }

        void placeLongRemains(List<Block> types, int maxRemains) {
            // Drops non-LongDecoBlock types from the list members built fresh for this call.
            types.removeIf(type -> !(type instanceof LongDecoBlock));
            if (types.isEmpty() || maxRemains == 0)
                return;
            List<BlockPos> cells = floorCells();
            Set<BlockPos> free = new HashSet<>(cells);
            // Places 0 to maxRemains pieces. Each takes a foot cell and a free floor neighbour as
            // its head. A foot already used as a head is skipped, as is one with no free
            // neighbour.
            int count = this.random.m_188503_(maxRemains + 1);
            for (int i = 0; i < count && !cells.isEmpty(); i++) {
                BlockPos foot = cells.remove(this.random.m_188503_(cells.size()));
                Direction towardHead = freeNeighbor(foot, free);
                if (!free.contains(foot) || towardHead == null)
                    continue;
                BlockPos head = foot.m_121945_(towardHead);
                Block type = types.get(this.random.m_188503_(types.size()));
                BlockState state = type.m_49966_()
                    .m_61124_(LongDecoBlock.FACING, toTemplate(towardHead));
                put(foot, state.m_61124_(LongDecoBlock.PART, BedPart.FOOT));
                put(head, state.m_61124_(LongDecoBlock.PART, BedPart.HEAD));
                free.remove(foot);
                free.remove(head);
            }
        }

        /**
         * Places 0 to maxRemains remains on random floor cells, each cell used once. Beside a
         * full-cube wall, and when wall types exist, a wall type facing away from the wall is
         * chosen with 0.5 chance; otherwise a floor type with a random facing. The variant is a
         * random 0..3.
         */
        void placeRemains(List<Block> floorTypes, List<Block> wallTypes, int maxRemains) {
            if (floorTypes.isEmpty() || maxRemains == 0)
                return;
            List<BlockPos> cells = floorCells();
            int count = this.random.m_188503_(maxRemains + 1);
            for (int i = 0; i < count && !cells.isEmpty(); i++) {
                BlockPos pos = cells.remove(this.random.m_188503_(cells.size()));
                Direction facing = Direction.Plane.HORIZONTAL.m_235690_(this.random);
                Direction wall = adjacentWall(pos);
                boolean wallMounted = wall != null && !wallTypes.isEmpty() && this.random.m_188501_() < WALL_REMAINS_CHANCE;
                List<Block> types = wallMounted ? wallTypes : floorTypes;
                Block type = types.get(this.random.m_188503_(types.size()));
                put(pos, oriented(type, wallMounted ? wall.m_122424_() : facing, this.random.m_188503_(4)));
            }
        }

        /**
         * Starts from a random horizontal direction and tries the next three in turn, returning
         * the first side whose cell is free.
         */
        @Nullable
        private Direction freeNeighbor(BlockPos pos, Set<BlockPos> free) {
            Direction start = Direction.Plane.HORIZONTAL.m_235690_(this.random);
            for (int i = 0; i < 4; i++) {
                Direction dir = Direction.m_122407_(start.m_122416_() + i);
                if (free.contains(pos.m_121945_(dir)))
                    return dir;
            }
            return null;
        }

        /**
         * Returns the first full-cube horizontal neighbour in the fixed horizontal order, as a
         * world direction.
         */
        @Nullable
        private Direction adjacentWall(BlockPos pos) {
            for (Direction side : Direction.Plane.HORIZONTAL) {
                StructureTemplate.StructureBlockInfo info = this.blocks.get(pos.m_121945_(side));
                if (info != null && isFullCube(info.f_74676_()))
                    return side;
            }
            return null;
        }

        /**
         * The cell above each column's top block, when that top is floor and no higher than one
         * above the ground level. With ground 64, a floor at 65 offers 66, while a wall topping
         * out at 70 offers nothing.
         */
        private List<BlockPos> floorCells() {
            List<BlockPos> cells = new ArrayList<>();
            for (Map.Entry<Long, Integer> entry : columnTops().entrySet()) {
                int y = entry.getValue();
                BlockPos top = new BlockPos(ChunkPos.m_45592_(entry.getKey()), y, ChunkPos.m_45602_(entry.getKey()));
                if (y <= groundLevel(entry.getKey()) + 1 && isFloor(this.blocks.get(top).f_74676_()))
                    cells.add(top.m_7494_());
            }
            return cells;
        }

        /**
         * Terrain-following pieces measure from each column's own bottom, others from the piece's
         * minY.
         */
        private int groundLevel(long column) {
            return this.followsTerrain ? this.columnBottoms.get(column) : this.minY;
        }

        private Map<Long, Integer> columnTops() {
            Map<Long, Integer> top = new LinkedHashMap<>();
            for (BlockPos pos : this.blocks.keySet()) {
                top.merge(ChunkPos.m_45589_(pos.m_123341_(), pos.m_123343_()), pos.m_123342_(), Math::max);
            }
            return top;
        }

        /**
         * Added or replaced blocks carry no extra data.
         */
        private void put(BlockPos pos, BlockState state) {
            this.blocks.put(pos, new StructureTemplate.StructureBlockInfo(pos, state, null));
        }

        /**
         * Mirror first, then rotation, the same order used for every template-to-world conversion
         * here.
         */
        private Direction toWorld(Direction templateDirection) {
            return this.settings.m_74404_().m_55954_(this.settings.m_74401_().m_54848_(templateDirection));
        }

        /**
         * Inverse of toWorld, found by trying each horizontal; vertical directions come back
         * unchanged.
         */
        private Direction toTemplate(Direction worldDirection) {
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                if (toWorld(dir) == worldDirection)
                    return dir;
            }
            return worldDirection;
        }

        /**
         * Only BlockTags.f_13106_ members with a vertical axis get the bonus.
         */
        private static float resistance(BlockState state) {
            boolean post = state.m_204336_(BlockTags.f_13106_)
                && state.m_61138_(BlockStateProperties.f_61365_)
                && state.m_61143_(BlockStateProperties.f_61365_) == Direction.Axis.Y;
            return post ? LOG_RESISTANCE : 0;
        }

        private static boolean isRubbleMaterial(BlockState state) {
            return isFullCube(state) || state.m_60734_() instanceof StairBlock || state.m_60734_() instanceof SlabBlock;
        }

        private static boolean isFloor(BlockState state) {
            return isFullCube(state) || state.m_60713_(Blocks.f_152481_);
        }

        /**
         * Tested against an empty world at the origin, so neighbours and position never affect the
         * answer.
         */
        private static boolean isFullCube(BlockState state) {
            return state.m_60838_(EmptyBlockGetter.INSTANCE, BlockPos.f_121853_);
        }

        /**
         * Bilinear blend of the hashes at the corners of the four-block cell, scaled from 0..1 to
         * -1..1. x = 6 lies in cell 1 with tx = 0.5, halfway between the hashes at corners 1 and
         * 2.
         */
        private static float valueNoise(long seed, int x, int z) {
            int x0 = Math.floorDiv(x, NOISE_CELL), z0 = Math.floorDiv(z, NOISE_CELL);
            float tx = Math.floorMod(x, NOISE_CELL) / (float) NOISE_CELL;
            float tz = Math.floorMod(z, NOISE_CELL) / (float) NOISE_CELL;
            float top = Mth.m_14179_(tx, hash(seed, x0, z0), hash(seed, x0 + 1, z0));
            float bottom = Mth.m_14179_(tx, hash(seed, x0, z0 + 1), hash(seed, x0 + 1, z0 + 1));
            return Mth.m_14179_(tz, top, bottom) * 2 - 1;
        }

        // Deterministic value in [0, 1) for a seed and column
        private static float hash(long seed, int x, int z) {
            // Mixes seed and coordinates with fixed multipliers and xor-shifts, then keeps the top
            // 24 bits divided by 2^24.
            long value = seed + x * 0x9E3779B97F4A7C15L + z * 0xC2B2AE3D27D4EB4FL;
            value = (value ^ (value >>> 30)) * 0xBF58476D1CE4E5B9L;
            value = (value ^ (value >>> 27)) * 0x94D049BB133111EBL;
            value ^= value >>> 31;
            return (value >>> 40) / 16777216f;
        }

    }

    /**
     * One placed ember: the spot, the heap block it replaced, and the cap above it if there was
     * one, so result() can put both back.
     */
    private record Ember(BlockPos spot, StructureTemplate.StructureBlockInfo replaced, @Nullable StructureTemplate.StructureBlockInfo cap) {
    }

    /**
     * Heap plan from collapse: centre, whole layers at the centre, and the radius where the amount
     * reaches zero.
     */
    private record Heap(float x, float z, int layers, float radius) {
    }

    /**
     * Elliptical cut into the piece's top, centred at x/z with separate radii and a maximum depth.
     */
    private record Bite(float x, float z, float radiusX, float radiusZ, float depth) {

        /**
         * Zero outside the ellipse; inside, the disk value times 1.6 scales the depth and reaches
         * full depth from 0.625 on. A cell at half radius along x has disk 0.75 and full depth;
         * one at 0.8 radius has 0.36 and gets 0.576 of it.
         */
        float depthAt(int cellX, int cellZ) {
            float nx = (cellX - this.x) / this.radiusX;
            float nz = (cellZ - this.z) / this.radiusZ;
            float disk = 1 - nx * nx - nz * nz;
            return disk <= 0 ? 0 : this.depth * Math.min(1, BITE_STEEPNESS * disk);
        }
    }

    /**
     * Reports TGOverrunVillage.RUIN as this processor's type.
     */
    @Override
    protected StructureProcessorType<?> m_6953_() {
        return TGOverrunVillage.RUIN;
    }

}
