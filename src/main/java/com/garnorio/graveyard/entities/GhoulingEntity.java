/*
 * An owned minion with a dig-out spawn animation, one melee goal and a target goal tied to its
 * owner. When the owner interacts with it, sitting is toggled; anyone else gets the parent's
 * handling. Each server tick it builds a binding from its owner, dimension, block position and
 * sitting state. That binding is written to the level's GhoulingBindings only when it differs from
 * the stored one, and the entry is removed on death. The spawn timer works as in GhoulEntity, with
 * 54 ticks.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.ai.goals.AttackWithOwnerGoal;
import com.garnorio.graveyard.entities.animation.BasicAnimations;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The ghouling: an owned minion that sits on its owner's word and attacks what its owner attacks.
 * Its binding in {@link GhoulingBindings} follows its owner, dimension, position and sitting state.
 */
public class GhoulingEntity extends GraveyardMinionEntity implements GeoEntity {
    /**
     * The timer starts at 0, so a ghouling made without going through the spawn hook shows no dig.
     */
    private static final EntityDataAccessor<Integer> SPAWN_TIMER = SynchedEntityData.m_135353_(GhoulingEntity.class, EntityDataSerializers.f_135028_);
    /** The spawn animation's length in ticks, as long as its dig. */
    private static final int SPAWN_TICKS = 54;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GhoulingEntity(EntityType<? extends GhoulingEntity> entityType, Level world) {
        super(entityType, world);
    }

    public static AttributeSupplier.Builder createGhoulingAttributes() {
        // Built on the base mob attributes rather than the monster ones, with the three values set
        // below.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SPAWN_TIMER, 0);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData entityData, @Nullable CompoundTag entityNbt) {
        // As with the corrupted illagers, mobs spawned by chunk generation or structures skip the spawn animation.
        if (spawnReason != MobSpawnType.CHUNK_GENERATION && spawnReason != MobSpawnType.STRUCTURE) {
            // The timer is set before the parent's hook runs.
            this.f_19804_.m_135381_(SPAWN_TIMER, SPAWN_TICKS);
        }
        return super.m_6518_(world, difficulty, spawnReason, entityData, entityNbt);
    }

    /** Ticks left in the spawn animation; counted down on the server, synced to clients. */
    private int getSpawnTimer() {
        return this.f_19804_.m_135370_(SPAWN_TIMER);
    }

    @Override
    protected void m_8099_() {
        // The parent is not called, so these two goals at priority 1 are the only ones registered
        // here; there is no wandering or looking.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21346_.m_25352_(1, new AttackWithOwnerGoal(this));
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Interactions from anyone but the owner go to the parent untouched.
        if (!this.isOwner(player)) {
            return super.m_6071_(player, hand);
        }
        // The owner toggles sitting; a ghouling that sits down stops and drops its target.
        this.setSitting(!this.isSitting());
        // The pose follows the new state at once. Path and target are cleared on both directions
        // of the toggle, so a ghouling that stands up also starts with no target.
        this.setInSittingPose(this.isSitting());
        this.m_21573_().m_26573_();
        this.m_6710_(null);
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }

    @Override
    public void m_8119_() {
        // Counted down on the server only, before the parent tick, and it stops at 0.
        if (!this.m_9236_().m_5776_() && this.getSpawnTimer() > 0) {
            this.f_19804_.m_135381_(SPAWN_TIMER, this.getSpawnTimer() - 1);
        }
        super.m_8119_();
        UUID owner = this.getOwnerUuid();
        // Only an owned ghouling on a server level keeps a binding; one with no owner writes
        // nothing.
        if (owner != null && this.m_9236_() instanceof ServerLevel level) {
            GhoulingBindings bindings = GhoulingBindings.get(level);
            GhoulingBindings.Binding now = new GhoulingBindings.Binding(owner, level.m_46472_(), this.m_20183_(), this.isSitting());
            // Binding.equals decides whether anything changed. A missing entry always differs,
            // because now is never null. Moving within one block changes nothing in the record, so
            // on most ticks nothing is written.
            if (!now.equals(bindings.get(this.m_20148_()))) {
                // update is given the entity itself, not the record built above.
                bindings.update(this);
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The parent's death handling runs first. The entry is then removed by UUID, so the
        // bindings no longer hold this ghouling.
        super.m_6667_(source);
        if (this.m_9236_() instanceof ServerLevel level) {
            GhoulingBindings.get(level).remove(this.m_20148_());
        }
    }

    /** Only the spawn animation: after it the ghouling keeps its model's pose. */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller gets the 54-tick length and the timer getter, and a fallback that always
        // returns null.
        controllers.add(BasicAnimations.spawning(this, "spawn", SPAWN_TICKS, GhoulingEntity::getSpawnTimer, state -> null));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
