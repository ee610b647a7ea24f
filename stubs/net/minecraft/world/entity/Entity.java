// Stand-in for Minecraft's Entity: id, position, motion, ticking and removal.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

import org.jetbrains.annotations.Nullable;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private boolean invulnerable;
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private Vec3 motion = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround, noGravity, shiftKeyDown;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private Component customName;
    /** tickCount */
    public int f_19797_;
    /** horizontalCollision */
    public boolean f_19862_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    /** Forge's persistent data: the mods' own data, saved with the entity under "ForgeData". */
    private net.minecraft.nbt.CompoundTag persistentData = new net.minecraft.nbt.CompoundTag();

    /** Forge's getPersistentData */
    public net.minecraft.nbt.CompoundTag getPersistentData() {
        return persistentData;
    }

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    /** defineSynchedData */
    protected void m_8097_() {
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** tick */
    public void m_8119_() {
        // Only counts ticks; Minecraft's tick runs baseTick's fire, fluid and portal handling, and
        // there the level, not tick, increments tickCount.
        f_19797_++;
    }

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double half = type.width / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.width;
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return motion;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.motion = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** setOnGround */
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** getYRot */
    public float m_146908_() {
        return yRot;
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** getXRot */
    public float m_146909_() {
        return xRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getViewVector: yaw 0 looks along +z, positive pitch looks down. */
    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored, unlike Minecraft, which blends the previous tick's rotation into
        // the current one when the value is below 1.
        float pitch = xRot * (float) (Math.PI / 180), yaw = -yRot * (float) (Math.PI / 180);
        return new Vec3(Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return m_20182_().m_82557_(other.m_20182_());
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20280_(other));
    }

    /** isInWater */
    public boolean m_20069_() {
        // Checks the one block at the block position each time it is called, unlike Minecraft,
        // which returns a flag set each tick from the water the bounding box touches.
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        shiftKeyDown = down;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return false;
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playSound */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // No silence check, unlike Minecraft, where a silent entity plays nothing.
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /** getCustomName */
    @Nullable
    public Component m_7770_() {
        return customName;
    }

    /** setCustomName */
    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !m_213877_();
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removalReason != null;
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        // A later reason overwrites an earlier one, unlike Minecraft, which keeps the first reason
        // given.
        removalReason = reason;
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** getCommandSenderWorld */
    public Level m_20193_() {
        return level;
    }

    /** getServer */
    @Nullable
    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        // The source is ignored, unlike Minecraft, where damage types that bypass invulnerability,
        // and creative-mode players, still get through.
        return m_213877_() || invulnerable;
    }

    /** hurt: an entity that is not alive takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** interact: what a player's use of this entity does. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** getScoreboardName */
    public String m_6302_() {
        return uuid.toString();
    }

    /** getTeam: this entity's team on its level's scoreboard. */
    @Nullable
    public PlayerTeam m_5647_() {
        return level.m_6188_().getPlayersTeam(m_6302_());
    }

    /** isAlliedTo: on the same team. */
    public boolean m_7307_(Entity other) {
        return m_5647_() != null && m_5647_() == other.m_5647_();
    }

    /** saveWithoutId: position, rotation, motion, UUID, invulnerability and Forge's data, then the entity's own. */
    public CompoundTag m_20240_(CompoundTag nbt) {
        // No custom name, no-gravity or on-ground keys are written, unlike Minecraft, which saves
        // these and more.
        nbt.m_128365_("Pos", numbers(6, x, y, z));
        nbt.m_128365_("Motion", numbers(6, motion.f_82479_, motion.f_82480_, motion.f_82481_));
        nbt.m_128365_("Rotation", numbers(5, yRot, xRot));
        nbt.m_128362_("UUID", uuid);
        nbt.m_128379_("Invulnerable", invulnerable);
        if (!persistentData.keys().isEmpty()) nbt.m_128365_("ForgeData", persistentData.m_6426_());
        m_7380_(nbt);
        return nbt;
    }

    /** load: reads what saveWithoutId wrote. */
    public void m_20258_(CompoundTag nbt) {
        ListTag pos = nbt.m_128437_("Pos", 6), v = nbt.m_128437_("Motion", 6), rot = nbt.m_128437_("Rotation", 5);
        m_6034_(number(pos, 0), number(pos, 1), number(pos, 2));
        m_20334_(number(v, 0), number(v, 1), number(v, 2));
        yRot = (float) number(rot, 0);
        xRot = (float) number(rot, 1);
        if (nbt.m_128403_("UUID")) uuid = nbt.m_128342_("UUID");
        invulnerable = nbt.m_128471_("Invulnerable");
        persistentData = nbt.m_128469_("ForgeData").m_6426_();
        m_7378_(nbt);
    }

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag nbt) {
    }

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag nbt) {
    }

    private static ListTag numbers(int type, double... values) {
        ListTag list = new ListTag();
        for (double d : values) list.add(new NumericTag((byte) type, type == 5 ? (Number) (float) d : d));
        return list;
    }

    private static double number(ListTag list, int i) {
        return i < list.size() && list.get(i) instanceof NumericTag n ? n.value().doubleValue() : 0;
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
