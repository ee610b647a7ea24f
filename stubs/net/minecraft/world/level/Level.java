// Stand-in for Minecraft's Level: block states and entities in maps, ticked by tick().
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    /** Lowest block height of a level. */
    public static final int MIN_Y = -64;
    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Every sound played in this level, in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private long gameTime;
    /** The highest y a block was ever set at: height queries start there. */
    private int maxY = MIN_Y;
    private long dayTime;
    private Holder<Biome> biome = Holder.m_205709_(new Biome());
    private final DimensionType dimensionType = new DimensionType(false);
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    /** The key of this level's dimension: the overworld unless a server level names another. */
    protected ResourceKey<Level> dimension = f_46428_;
    private final Scoreboard scoreboard = new Scoreboard();
    /** Every particle added in this level, in order. */
    public final List<AddedParticle> particles = new ArrayList<>();

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos.m_7949_(), state);
        maxY = Math.max(maxY, pos.m_123342_());
        // A block entity lives as long as its block: another block brings its own, or none.
        BlockEntity old = blockEntities.get(pos);
        if (old == null || old.m_58900_().m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            BlockEntity entity = state.m_60734_() instanceof EntityBlock block ? block.m_142194_(pos, state) : null;
            if (entity != null) {
                entity.m_142339_(this);
                blockEntities.put(pos.m_7949_(), entity);
            }
        }
        return true;
    }

    /** getBlockEntity */
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** isLoaded: the stand-in level holds every position. */
    public boolean m_46805_(BlockPos pos) {
        return true;
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = maxY; y >= MIN_Y; y--) {
            BlockPos p = new BlockPos(x, y, z);
            if (counts(type, m_8055_(p), p)) return y + 1;
        }
        return MIN_Y;
    }

    private boolean counts(Heightmap.Types type, BlockState state, BlockPos pos) {
        return type == Heightmap.Types.MOTION_BLOCKING ? !state.m_60812_(this, pos).m_83281_() : !state.m_60795_();
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        // An entity already removed, such as a mob discarded while it spawned, is refused.
        if (entity.m_213877_() || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entities.add(entity);
        return true;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getPlayerByUUID */
    @Nullable
    public Player m_46003_(UUID uuid) {
        for (Entity e : entities) {
            if (e instanceof Player p && !e.m_213877_() && uuid.equals(e.m_20148_())) return p;
        }
        return null;
    }

    /** getScoreboard */
    public Scoreboard m_6188_() {
        return scoreboard;
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** getNearestPlayer: the nearest non-spectator within distance, or any distance when it is negative. */
    @Nullable
    public Player m_45930_(Entity from, double distance) {
        return m_6443_(Player.class, from.m_20191_().m_82400_(distance < 0 ? 3.0E7 : distance),
                p -> !p.m_5833_() && (distance < 0 || p.m_20280_(from) < distance * distance))
                .stream().min(Comparator.comparingDouble(p -> p.m_20280_(from))).orElse(null);
    }

    /** playSound: recorded in {@link #sounds}. */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /** playLocalSound: recorded in {@link #sounds}. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(sound);
    }

    /** broadcastEntityEvent: the stand-in has no clients to tell. */
    public void m_7605_(Entity entity, byte event) {
    }

    /** getEntitiesOfClass */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** playSound: recorded in {@link #sounds}. */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** gameEvent: the stand-in has no listeners such as sculk sensors. */
    public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context context) {
    }

    /** sendBlockUpdated: the stand-in's client levels are filled by the tests, not by updates. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** registryAccess */
    public RegistryAccess m_9598_() {
        return RegistryAccess.BUILT_IN;
    }

    /** getServer */
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    /** The one biome of the stand-in level, everywhere. */
    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }

    /** dimensionType */
    public DimensionType m_6042_() {
        return dimensionType;
    }

    /** isNight: the day's second half, in dimensions with a day. */
    public boolean m_46462_() {
        long time = dayTime % 24000;
        return !dimensionType.m_63967_() && time >= 13000 && time < 23000;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    /** addParticle: recorded in {@link #particles}. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new AddedParticle(particle, new Vec3(x, y, z)));
    }

    public record AddedParticle(ParticleOptions type, Vec3 pos) {
    }

    /** One game tick: every entity ticks, removed ones leave, and the game time advances. */
    public void tick() {
        for (Entity e : List.copyOf(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        gameTime++;
        dayTime++;
    }
}
