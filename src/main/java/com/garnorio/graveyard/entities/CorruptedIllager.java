/*
 * Gives the corrupted illagers their attribute values and goals: float, chase into melee, wander,
 * and look around. Players are targeted ahead of villagers. A synced CHASING flag is set when the
 * inner ChaseGoal starts and cleared when it stops, so isChasing reads the same on both sides.
 * Subclasses pass their own name and may override getWanderSpeed. The spawn hook keeps the
 * parent's result and makes one more call with the difficulty before returning.
 */
package com.garnorio.graveyard.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

/**
 * The base of the corrupted illagers: hostile to players and villagers, it wanders and chases its
 * target into melee range; {@code name} is the illager's own name, such as "acolyte".
 */
public abstract class CorruptedIllager extends HostileGraveyardEntity {
    /**
     * The key is registered against this class, so every subclass shares one chasing flag.
     */
    private static final EntityDataAccessor<Boolean> CHASING = SynchedEntityData.m_135353_(CorruptedIllager.class, EntityDataSerializers.f_135035_);
    /**
     * Each subclass sets this once through the constructor; for example, CorruptedVindicator
     * passes "corrupted_vindicator".
     */
    protected final String name;

    protected CorruptedIllager(final EntityType<? extends CorruptedIllager> entityType, final Level world, final String name) {
        super(entityType, world);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the monster base builder and overrides four attributes; callers may chain
        // more calls onto the returned builder.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 24.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8097_() {
        // The parent registers its data first. CHASING then starts at false, so a new illager is
        // not chasing.
        super.m_8097_();
        this.f_19804_.m_135372_(CHASING, false);
    }

    @Override
    protected void m_8099_() {
        // The first argument is the goal's priority, and lower numbers win. Floating at 0 beats
        // the chase at 2, which beats the stroll at 6 and the two look goals that share 8.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new ChaseGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, this.getWanderSpeed()));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Players at priority 1 are picked as targets before villagers at 2.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
    }

    /** The speed modifier of its wandering. */
    protected double getWanderSpeed() {
        // This is read once, when the stroll goal is built during goal registration; a later
        // change does not reach that goal.
        return 0.6D;
    }

    /** Whether it is running at its target; synced to the client. */
    public boolean isChasing() {
        return this.f_19804_.m_135370_(CHASING);
    }

    public void setChasing(final boolean chasing) {
        // In the shown code, only ChaseGoal calls this.
        this.f_19804_.m_135381_(CHASING, chasing);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(final ServerLevelAccessor world, final DifficultyInstance difficulty, final MobSpawnType spawnReason, @Nullable final SpawnGroupData entityData, @Nullable final CompoundTag entityNbt) {
        // The parent's setup runs first, and its result is returned unchanged after the extra
        // call.
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnReason, entityData, entityNbt);
        this.m_213945_(world.m_213780_(), difficulty);
        return result;
    }

    /** The melee attack, marking the illager as chasing while it runs. */
    private static final class ChaseGoal extends MeleeAttackGoal {
        private final CorruptedIllager illager;

        ChaseGoal(final CorruptedIllager illager) {
            // This passes a speed modifier of 1.0 and false as the third argument, where the
            // ghouling's melee goal passes true.
            super(illager, 1.0D, false);
            this.illager = illager;
        }

        @Override
        public void m_8056_() {
            super.m_8056_();
            // The flag is set after the parent start runs. Together with the stop below, it
            // mirrors whether this goal is running.
            this.illager.setChasing(true);
        }

        @Override
        public void m_8041_() {
            super.m_8041_();
            this.illager.setChasing(false);
        }
    }
}
