/*
 * A hostile mob with a synced variant and a dig-out spawn animation. At spawn it draws a variant
 * and, except for chunk generation and structure spawns, starts a 70-tick timer. Each server tick
 * counts the timer down, and the animation controller reads it through a method reference. The
 * variant is saved to and loaded from NBT under "Variant". The timer is never written to NBT.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.animation.BasicAnimations;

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
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The ghoul, whose skin and eyes are one of its variants, picked when it spawns.
 */
public class GhoulEntity extends HostileGraveyardEntity implements GeoEntity {
    /**
     * The value is synced so clients read the same variant the server picked.
     */
    private static final EntityDataAccessor<Byte> VARIANT = SynchedEntityData.m_135353_(GhoulEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> SPAWN_TIMER = SynchedEntityData.m_135353_(GhoulEntity.class, EntityDataSerializers.f_135028_);
    /** How many skins ghouls come in. */
    private static final int VARIANTS = 4;
    /** The spawn animation's length in ticks, as long as its dig. */
    private static final int SPAWN_TICKS = 70;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GhoulEntity(EntityType<? extends GhoulEntity> entityType, Level world) {
        super(entityType, world);
    }

    public static AttributeSupplier.Builder createGhoulAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 25.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 4.5D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both values start at 0 until the spawn hook sets them: variant 0 and no spawn animation.
        this.f_19804_.m_135372_(VARIANT, (byte) 0);
        this.f_19804_.m_135372_(SPAWN_TIMER, 0);
    }

    public byte getVariant() {
        return this.f_19804_.m_135370_(VARIANT);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType spawnReason, @Nullable SpawnGroupData entityData, @Nullable CompoundTag entityNbt) {
        // The value is drawn with VARIANTS as its bound and cast to byte, before the parent's hook
        // runs.
        this.f_19804_.m_135381_(VARIANT, (byte) this.f_19796_.m_188503_(VARIANTS));
        // As with the corrupted illagers, mobs spawned by chunk generation or structures skip the spawn animation.
        if (spawnReason != MobSpawnType.CHUNK_GENERATION && spawnReason != MobSpawnType.STRUCTURE) {
            this.f_19804_.m_135381_(SPAWN_TIMER, SPAWN_TICKS);
        }
        // The parent's hook runs only after the variant and the timer are both set.
        return super.m_6518_(world, difficulty, spawnReason, entityData, entityNbt);
    }

    /** Ticks left in the spawn animation; counted down on the server, synced to clients. */
    private int getSpawnTimer() {
        return this.f_19804_.m_135370_(SPAWN_TIMER);
    }

    @Override
    public void m_8119_() {
        // Only the server counts down, and clients get each value through sync. For example, 70
        // reaches 0 after 70 ticks, after which this branch does nothing. The countdown runs
        // before the parent tick.
        if (!this.m_9236_().m_5776_() && this.getSpawnTimer() > 0) {
            this.f_19804_.m_135381_(SPAWN_TIMER, this.getSpawnTimer() - 1);
        }
        super.m_8119_();
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Only the variant is written; the spawn timer is not stored.
        nbt.m_128344_("Variant", this.getVariant());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // The loaded value goes through the synced data, so clients see the variant read from the
        // tag.
        this.f_19804_.m_135381_(VARIANT, nbt.m_128445_("Variant"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller gets the clip name, the 70-tick length, the timer getter it reads each
        // time, and an idle-or-walk controller named "ghoul" as a fallback.
        controllers.add(BasicAnimations.spawning(this, "animation.ghoul.spawn", SPAWN_TICKS, GhoulEntity::getSpawnTimer, BasicAnimations.idleOrWalk("ghoul")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
