package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.ai.control.CorvidMoveControl;
import com.garnorio.graveyard.entities.animation.BasicAnimations;
import com.garnorio.graveyard.init.TGSounds;
import com.garnorio.graveyard.init.TGTags;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A bird of the crow family. On the ground it hops about and now and then pecks; to go further it
 * prepares, takes off and flies, glides while it coasts, and lands again on its perches.
 */
public abstract class CorvidEntity extends PathfinderMob implements GeoEntity {
    public enum Species {
        CROW
    }

    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(CorvidEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> PECK_TICKS = SynchedEntityData.m_135353_(CorvidEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> TAKEOFF_TICKS = SynchedEntityData.m_135353_(CorvidEntity.class, EntityDataSerializers.f_135028_);
    /** Blocks from home beyond which a corvid counts as far from it. */
    private static final int HOME_RADIUS = 24;
    /** Ticks a corvid on the ground crouches before it takes off. */
    private static final int TAKEOFF_DELAY = 4;
    private static final double TAKEOFF_LEAP = 0.4;
    private static final double HOP = 0.25;
    private static final int PECK_DURATION = 20;
    /** One chance in this many each tick that an idle corvid on the ground starts pecking. */
    private static final int PECK_CHANCE = 200;
    /** Where the corvid first found itself; its searches stay near it. */
    @Nullable
    private BlockPos home;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected CorvidEntity(EntityType<? extends CorvidEntity> type, Level world) {
        super(type, world);
        this.f_21342_ = new CorvidMoveControl(this);
    }

    /** A corvid paths through the air, to its escape, soaring and perch targets above the ground. */
    @Override
    protected PathNavigation m_6037_(Level world) {
        return new FlyingPathNavigation(this, world);
    }

    public static AttributeSupplier.Builder createCorvidAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22280_, 0.4D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(FLYING, false);
        this.f_19804_.m_135372_(PECK_TICKS, 0);
        this.f_19804_.m_135372_(TAKEOFF_TICKS, 0);
    }

    public abstract Species getSpecies();

    /** Blocks the corvid perches on. */
    public abstract TagKey<Block> getPerchTag();

    public BlockPos getHome() {
        return this.home == null ? this.m_20183_() : this.home;
    }

    public boolean isFarFromHome() {
        return this.home != null && this.home.m_203193_(this.m_20182_()) > HOME_RADIUS * HOME_RADIUS;
    }

    public boolean isFlying() {
        return this.f_19804_.m_135370_(FLYING);
    }

    /** Off the ground without flying: the corvid is in the middle of a hop. */
    public boolean isHopping() {
        return !this.isFlying() && !this.m_20096_();
    }

    /** Settled on the ground, on a bone perch or on a block of its perch tag. */
    public boolean isPerched() {
        BlockPos pos = this.m_20183_();
        return !this.isFlying() && this.m_20096_()
                && (this.m_9236_().m_8055_(pos).m_204336_(TGTags.CORVID_BONES) || this.m_9236_().m_8055_(pos.m_7495_()).m_204336_(this.getPerchTag()));
    }

    public boolean isPecking() {
        return this.f_19804_.m_135370_(PECK_TICKS) > 0;
    }

    /** Only a corvid standing idle on the ground may peck. */
    protected boolean canPeck() {
        return !this.isFlying() && this.m_20096_() && !this.isPreparingTakeoff() && this.m_21573_().m_26571_();
    }

    public boolean isPreparingTakeoff() {
        return this.f_19804_.m_135370_(TAKEOFF_TICKS) > 0;
    }

    /** Start flying: at once when airborne, after a short crouch on the ground. */
    public void takeOff() {
        if (!this.isFlying() && !this.isPreparingTakeoff()) {
            this.f_19804_.m_135381_(TAKEOFF_TICKS, this.m_20096_() ? TAKEOFF_DELAY : 1);
        }
    }

    /** A flying corvid that sinks is gliding. */
    public boolean isGliding() {
        return this.isFlying() && this.m_20184_().f_82480_ < 0;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (this.home == null) {
            this.home = this.m_20183_();
        }
        int takeoff = this.f_19804_.m_135370_(TAKEOFF_TICKS);
        Vec3 motion = this.m_20184_();
        if (takeoff > 0) {
            this.f_19804_.m_135381_(TAKEOFF_TICKS, takeoff - 1);
            if (takeoff == 1) {
                this.f_19804_.m_135381_(FLYING, true);
                this.m_20334_(motion.f_82479_, TAKEOFF_LEAP, motion.f_82481_);
            }
        } else if (this.isFlying() && this.m_20096_() && motion.f_82480_ <= 0 && this.m_21573_().m_26571_()) {
            // landed
            this.f_19804_.m_135381_(FLYING, false);
        } else if (!this.isFlying() && this.m_20096_() && this.f_20902_ > 0) {
            // a corvid walks in hops
            this.m_20334_(motion.f_82479_, HOP, motion.f_82481_);
        }
        int peck = this.f_19804_.m_135370_(PECK_TICKS);
        if (peck > 0) {
            this.f_19804_.m_135381_(PECK_TICKS, peck - 1);
        } else if (this.canPeck() && this.f_19796_.m_188503_(PECK_CHANCE) == 0) {
            this.f_19804_.m_135381_(PECK_TICKS, PECK_DURATION);
        }
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        return TGSounds.CROW_AMBIENT.get();
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(BasicAnimations.controller(this, "corvid"));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
