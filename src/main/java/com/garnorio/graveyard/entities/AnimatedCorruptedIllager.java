/*
 * Server ticks count down the synced spawn, attack and glitch timers, then resolve any pending
 * hit, while m_8024_ sets the wander flag and may start a glitch. An attack through m_7327_ only
 * flips the attack kind, arms the attack timer and stores the target; the damage lands several
 * ticks later in resolvePendingHit. The client reads the same synced values twice:
 * registerControllers picks the animation and currentAnimationSound picks the matching sound,
 * which tickAnimationSound or onAnimationKeyframeZero then starts. Decay and claws are rolled in
 * m_6518_, saved and loaded as NBT, and fall back to UUID-derived values when unset.
 */
package com.garnorio.graveyard.entities;

import com.garnorio.graveyard.entities.ai.ChaseTarget;
import com.garnorio.graveyard.entities.animation.AnimationClock;
import com.garnorio.graveyard.entities.animation.AnimationPreview;
import com.garnorio.graveyard.entities.animation.AnimationTable;
import com.garnorio.graveyard.init.TGSounds;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Shared behaviour for the GeckoLib-animated corrupted illagers: synced animation timers, alternating
 * strike and bite attacks, an occasional idle glitch and per-animation sounds.
 */
public abstract class AnimatedCorruptedIllager extends CorruptedIllager implements GeoEntity {
    /**
     * AnimationSound.of matches full animation names against this prefix plus each sound's suffix,
     * so it must equal the prefix of the names passed to onAnimationKeyframeZero.
     */
    private static final String ANIMATION_PREFIX = "animation.corrupted_illager.";
    // Animation lengths and timings in ticks.
    private static final int SPAWN_TICKS = 92;
    private static final int DEATH_TICKS = 49;
    private static final int GLITCH_TICKS = 49;
    private static final int STRIKE_TICKS = 27;
    private static final int BITE_TICKS = 21;
    /**
     * Impact offsets from the start of the swing. The strike timer starts at 27 and damage lands
     * when it reaches 27 - 16 = 11; a bite starts at 21 and lands at 21 - 13 = 8.
     */
    private static final int STRIKE_HIT_TICKS = 16;
    private static final int BITE_HIT_TICKS = 13;
    /**
     * Each m_8024_ call while resting and off cooldown starts a glitch when a random value below
     * 2400 is 0.
     */
    private static final int GLITCH_CHANCE = 2400;
    private static final int GLITCH_COOLDOWN_TICKS = 600;
    // Subtracted from a sound's length when deciding whether a keyframe restarts the sound still playing.
    private static final int SOUND_RESTART_SLACK = 2;
    /**
     * Stored in ATTACK_KIND; m_7327_ flips between the two, so consecutive attacks alternate
     * strike and bite.
     */
    private static final byte ATTACK_STRIKE = 0;
    private static final byte ATTACK_BITE = 1;
    /**
     * Valid decay values are 1 to DECAY_LEVELS; any other stored value makes getDecay derive one
     * from the UUID.
     */
    private static final int DECAY_LEVELS = 2;
    // Which claws survive: 0 = none, 1 = left, 2 = right, 3 = both.
    private static final int LEFT_CLAW = 1;
    private static final int RIGHT_CLAW = 2;
    private static final double WANDER_SPEED = 0.27;
    /**
     * A value from f_267362_.m_267731_() strictly above this counts as moving, both for the sound
     * choice and for the stall count in m_8024_.
     */
    private static final float MOVING_LIMB_SPEED = 0.05F;
    // Consecutive ticks of navigation without leg movement before the wander pose stops.
    private static final int WANDER_STUCK_TICKS = 20;
    /**
     * Synced so the client can choose animations and sounds. DECAY and CLAWS start out of range (0
     * and -1), so their getters use UUID-derived values until m_6518_ or loading stores real ones.
     */
    private static final EntityDataAccessor<Byte> DECAY = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> SPAWN_TIMER = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> ATTACK_TIMER = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> ATTACK_KIND = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Integer> GLITCH_TIMER = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Byte> CLAWS = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> WANDERING = SynchedEntityData.m_135353_(AnimatedCorruptedIllager.class, EntityDataSerializers.f_135035_);

    /**
     * Hold animations stay on their last frame; the synced timers, not the animation's end, decide
     * when the controller moves on.
     */
    private static final RawAnimation SPAWN = RawAnimation.begin().thenPlayAndHold(ANIMATION_PREFIX + "spawn");
    private static final RawAnimation DEATH = RawAnimation.begin().thenPlayAndHold(ANIMATION_PREFIX + "blow_apart");
    private static final RawAnimation STRIKE = RawAnimation.begin().thenPlayAndHold(ANIMATION_PREFIX + "strike");
    private static final RawAnimation BITE = RawAnimation.begin().thenPlayAndHold(ANIMATION_PREFIX + "bite");
    private static final RawAnimation GLITCH = RawAnimation.begin().thenPlayAndHold(ANIMATION_PREFIX + "glitch");
    private static final RawAnimation ATTACK_RUN = RawAnimation.begin().thenLoop(ANIMATION_PREFIX + "attack_run");
    private static final RawAnimation WANDER = RawAnimation.begin().thenLoop(ANIMATION_PREFIX + "wander");
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop(ANIMATION_PREFIX + "idle");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Nullable
    private LivingEntity pendingTarget;
    /**
     * Server-side only, neither synced nor saved; counted down once per m_8024_ call.
     */
    private int glitchCooldown;
    private int stuckTicks;
    /**
     * Client-side sound scheduling: the pose whose sound is due and the ticks until it starts or
     * repeats.
     */
    private AnimationSound currentSound = AnimationSound.SILENT;
    private int soundCountdown;
    /**
     * Together with soundStartAge, lets onAnimationKeyframeZero skip restarting a sound that is
     * still playing.
     */
    private AnimationSound playingSound = AnimationSound.SILENT;
    /** The tick count at which the playing sound started. */
    private int soundStartAge;

    protected AnimatedCorruptedIllager(final EntityType<? extends CorruptedIllager> entityType, final Level world, final String name) {
        super(entityType, world, name);
    }

    /** Whether this variant plays the spawn animation when spawned. */
    protected boolean hasSpawnAnimation() {
        return false;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DECAY, (byte) 0);
        this.f_19804_.m_135372_(SPAWN_TIMER, 0);
        this.f_19804_.m_135372_(ATTACK_TIMER, 0);
        // Starting at bite means the first m_7327_ flips it to strike.
        this.f_19804_.m_135372_(ATTACK_KIND, ATTACK_BITE);
        this.f_19804_.m_135372_(GLITCH_TIMER, 0);
        this.f_19804_.m_135372_(CLAWS, (byte) -1);
        this.f_19804_.m_135372_(WANDERING, false);
    }

    /** The decay level, 1 to 2; derived from the UUID when none is stored. */
    public int getDecay() {
        byte decay = this.f_19804_.m_135370_(DECAY);
        if (decay >= 1 && decay <= DECAY_LEVELS) {
            return decay;
        }
        // floorMod keeps negative hash codes in range: a hash of -7 gives floorMod(-7, 2) = 1, so
        // decay 2.
        return Math.floorMod(this.m_20148_().hashCode(), DECAY_LEVELS) + 1;
    }

    @Override
    protected double getWanderSpeed() {
        return WANDER_SPEED;
    }

    public boolean hasLeftClaw() {
        return (this.getClaws() & LEFT_CLAW) != 0;
    }

    public boolean hasRightClaw() {
        return (this.getClaws() & RIGHT_CLAW) != 0;
    }

    private int getClaws() {
        byte claws = this.f_19804_.m_135370_(CLAWS);
        if (claws >= 0 && claws <= (LEFT_CLAW | RIGHT_CLAW)) {
            return claws;
        }
        // The unsigned shift keeps the top two bits of the UUID's most significant half, giving 0
        // to 3 like a stored value; binary 10 gives 2, right claw only.
        return (int) (this.m_20148_().getMostSignificantBits() >>> 62);
    }

    /** Ticks left in the spawn animation; 0 once it finished or when none plays. */
    public int getSpawnTimer() {
        return this.f_19804_.m_135370_(SPAWN_TIMER);
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(final ServerLevelAccessor world, final DifficultyInstance difficulty, final MobSpawnType spawnReason, @Nullable final SpawnGroupData entityData, @Nullable final CompoundTag entityNbt) {
        SpawnGroupData result = super.m_6518_(world, difficulty, spawnReason, entityData, entityNbt);
        // A random value below 2 plus 1 gives decay 1 or 2; the claws bound of 4 gives 0 to 3.
        // Both replace the UUID fallback.
        this.f_19804_.m_135381_(DECAY, (byte) (1 + this.f_19796_.m_188503_(DECAY_LEVELS)));
        this.f_19804_.m_135381_(CLAWS, (byte) this.f_19796_.m_188503_((LEFT_CLAW | RIGHT_CLAW) + 1));
        // Mobs spawned by chunk generation or structures skip the spawn animation.
        boolean unseenSpawn = spawnReason == MobSpawnType.CHUNK_GENERATION || spawnReason == MobSpawnType.STRUCTURE;
        if (this.hasSpawnAnimation() && !unseenSpawn) {
            // 92 ticks, counted down by m_8119_, during which m_6107_ keeps the mob immobile.
            this.f_19804_.m_135381_(SPAWN_TIMER, SPAWN_TICKS);
        }
        return result;
    }

    @Override
    public void m_7380_(final CompoundTag nbt) {
        super.m_7380_(nbt);
        // Writes the resolved values, so a UUID-derived decay or claws becomes the stored one on
        // the next load.
        nbt.m_128344_("Decay", (byte) this.getDecay());
        nbt.m_128344_("Claws", (byte) this.getClaws());
    }

    @Override
    public void m_7378_(final CompoundTag nbt) {
        super.m_7378_(nbt);
        // 99 matches any numeric tag type.
        if (nbt.m_128425_("Decay", 99)) {
            byte decay = nbt.m_128445_("Decay");
            // An out-of-range decay is ignored and the current synced value is kept.
            if (decay >= 1 && decay <= DECAY_LEVELS) {
                this.f_19804_.m_135381_(DECAY, decay);
            }
        }
        if (nbt.m_128425_("Claws", 99)) {
            // Stored without a range check; getClaws falls back to the UUID for values outside 0
            // to 3.
            this.f_19804_.m_135381_(CLAWS, nbt.m_128445_("Claws"));
        }
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().m_5776_()) {
            // The timers are decremented before the parent tick. A strike armed at 27 reaches the
            // impact value 11 after 16 decrements, which resolvePendingHit then acts on.
            this.tickDown(SPAWN_TIMER);
            this.tickDown(ATTACK_TIMER);
            this.tickDown(GLITCH_TIMER);
            this.resolvePendingHit();
        }
        super.m_8119_();
        // While m_21525_ holds, the chase and wander flags are cleared every tick, so no run or
        // wander pose persists.
        if (!this.m_9236_().m_5776_() && this.m_21525_()) {
            this.setChasing(false);
            this.f_19804_.m_135381_(WANDERING, false);
        }
        // Animation sounds are driven on the client.
        if (this.m_9236_().m_5776_() && AnimationPreview.forcedAnimation(this) == null) {
            this.tickAnimationSound();
        }
    }

    private AnimationSound currentAnimationSound() {
        // The same limb value as in m_8024_ stands in for the controller's AnimationTable.isMoving
        // test.
        boolean moving = MOVING_LIMB_SPEED < this.f_267362_.m_267731_();
        // Follows the same order as the animation controller.
        if (this.m_21224_() || this.m_21223_() < 0.01F) {
            return AnimationSound.BLOW_APART;
        }
        if (this.getSpawnTimer() > 0) {
            return AnimationSound.SPAWN;
        }
        if (this.f_19804_.m_135370_(ATTACK_TIMER) > 0) {
            return this.f_19804_.m_135370_(ATTACK_KIND) == ATTACK_STRIKE ? AnimationSound.STRIKE : AnimationSound.BITE;
        }
        if (this.f_19804_.m_135370_(GLITCH_TIMER) > 0) {
            return AnimationSound.SILENT;
        }
        if (this.isSwimmingInWater()) {
            return AnimationSound.IDLE;
        }
        if (this.isChasing() && moving) {
            return AnimationSound.ATTACK_RUN;
        }
        return moving || this.f_19804_.m_135370_(WANDERING) ? AnimationSound.WANDER : AnimationSound.IDLE;
    }

    private void tickAnimationSound() {
        boolean rendered = AnimationClock.isRendered(this);
        AnimationSound sound = this.currentAnimationSound();
        // While not rendered, a change of pose rearms the countdown. Entering WANDER sets 6, which
        // this same call lowers to 5; five ticks later the sound starts and the countdown becomes
        // 112, so it repeats every 112 ticks.
        if (!rendered && sound != this.currentSound) {
            this.currentSound = sound;
            // A short delay before the new pose's sound starts.
            this.soundCountdown = (currentSound == AnimationSound.SPAWN ? 0 : 5) + 1;
        }
        if (this.soundCountdown > 0 && --this.soundCountdown == 0) {
            // While rendered the countdown still cycles but plays nothing, so sound starts are
            // left to onAnimationKeyframeZero.
            if (!rendered) {
                this.startSound(this.currentSound);
            }
            // Sounds with repeatTicks 0 leave the countdown at 0, so they play only once per pose.
            this.soundCountdown = this.currentSound.repeatTicks;
        }
    }

    /** Called when an animation reaches its first keyframe. */
    public void onAnimationKeyframeZero(final String animation, final double startOffsetTicks) {
        if (AnimationPreview.forcedAnimation(this) != null) {
            return;
        }
        AnimationSound sound = AnimationSound.of(animation);
        if (sound == AnimationSound.SPAWN && startOffsetTicks > 0) {
            // A spawn animation joined part-way does not start its sound.
            return;
        }
        // Skip restarting the same sound while it is still playing.
        if (sound == this.playingSound && this.f_19797_ - this.soundStartAge < sound.lengthTicks - SOUND_RESTART_SLACK) {
            return;
        }
        this.currentSound = sound;
        // Restarts the repeat countdown in tickAnimationSound from this start.
        this.soundCountdown = sound.repeatTicks;
        this.startSound(sound);
    }

    private void startSound(final AnimationSound sound) {
        this.playingSound = sound;
        this.soundStartAge = this.f_19797_;
        // SILENT has no supplier, so a null event is passed on.
        SoundEvent event = sound.event == null ? null : sound.event.get();
        if (sound == AnimationSound.BLOW_APART) {
            // The death sound is played detached rather than tracked.
            AnimationClock.playTracked(this, null);
            AnimationClock.playDetached(this, event);
        } else {
            AnimationClock.playTracked(this, event);
        }
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Deals the bite or strike damage at the swing's impact time, re-checking reach so a target
     * that stepped away is missed.
     */
    private void resolvePendingHit() {
        if (this.pendingTarget == null) {
            return;
        }
        if (!this.m_6084_()) {
            this.pendingTarget = null;
            return;
        }
        boolean strike = this.f_19804_.m_135370_(ATTACK_KIND) == ATTACK_STRIKE;
        // The value ATTACK_TIMER holds at impact: 11 for a strike, 8 for a bite.
        int hitTimer = strike ? STRIKE_TICKS - STRIKE_HIT_TICKS : BITE_TICKS - BITE_HIT_TICKS;
        // On any other tick the target stays pending; a later m_7327_ replaces it.
        if (this.f_19804_.m_135370_(ATTACK_TIMER) != hitTimer) {
            return;
        }
        LivingEntity target = this.pendingTarget;
        this.pendingTarget = null;
        // The hit lands when m_20280_(target) is at most 1 + target.m_20205_() + reach². With 0.6
        // for both m_20205_ values, reach is 1.2 and the limit is 1 + 0.6 + 1.44 = 3.04.
        float reach = this.m_20205_() * 2.0F;
        if (target.m_6084_() && 1.0D + target.m_20205_() + (reach * reach) >= this.m_20280_(target)) {
            // Calls the parent directly, because this class's m_7327_ only schedules the hit.
            super.m_7327_(target);
        }
    }

    private boolean isSwimmingInWater() {
        return this.m_20069_() && !this.m_20096_();
    }

    private void tickDown(final EntityDataAccessor<Integer> timer) {
        int ticks = this.f_19804_.m_135370_(timer);
        // Stops at zero, so a timer never goes negative and "> 0" tests mean an animation is still
        // running.
        if (ticks > 0) {
            this.f_19804_.m_135381_(timer, ticks - 1);
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        // The wander pose plays while navigating without a live target, until the legs stall too long.
        boolean navigating = !ChaseTarget.isLive(this) && !this.m_21573_().m_26571_();
        // Counts consecutive calls spent navigating with the limb value at or below 0.05; anything
        // else resets it to 0. After 20 such calls, WANDERING turns false.
        this.stuckTicks = navigating && this.f_267362_.m_267731_() <= MOVING_LIMB_SPEED ? this.stuckTicks + 1 : 0;
        this.f_19804_.m_135381_(WANDERING, navigating && this.stuckTicks < WANDER_STUCK_TICKS);
        // Resting with no live target and no navigation, it occasionally glitches.
        boolean resting = !ChaseTarget.isLive(this) && this.m_21573_().m_26571_() && this.getSpawnTimer() == 0;
        int glitch = this.f_19804_.m_135370_(GLITCH_TIMER);
        // A glitch in progress is cut to 0 as soon as the mob stops resting.
        if (glitch > 0 && !resting) {
            this.f_19804_.m_135381_(GLITCH_TIMER, 0);
        } else if (glitch == 0 && resting && this.glitchCooldown == 0 && this.f_19796_.m_188503_(GLITCH_CHANCE) == 0) {
            this.f_19804_.m_135381_(GLITCH_TIMER, GLITCH_TICKS);
            this.glitchCooldown = GLITCH_COOLDOWN_TICKS;
        }
        // The call that starts a glitch also decrements, so the 600 becomes 599 at once.
        if (this.glitchCooldown > 0) {
            this.glitchCooldown--;
        }
    }

    @Override
    public boolean m_7327_(final Entity target) {
        if (!this.m_9236_().m_5776_()) {
            // The kind and timer change only on the server and reach the client as synced data.
            byte next = this.f_19804_.m_135370_(ATTACK_KIND) == ATTACK_STRIKE ? ATTACK_BITE : ATTACK_STRIKE;
            this.f_19804_.m_135381_(ATTACK_KIND, next);
            this.f_19804_.m_135381_(ATTACK_TIMER, next == ATTACK_STRIKE ? STRIKE_TICKS : BITE_TICKS);
        }
        // A non-living target leaves nothing pending, so no damage follows.
        this.pendingTarget = target instanceof LivingEntity living ? living : null;
        // The damage itself is dealt later, at the swing's impact.
        return true;
    }

    // Immobile while the spawn animation plays.
    @Override
    protected boolean m_6107_() {
        return super.m_6107_() || this.getSpawnTimer() > 0;
    }

    protected void m_6153_() {
        // Counted each call. The server removes the mob only when the count reaches exactly 49,
        // the length of the blow_apart animation, after sending entity event 60.
        this.f_20919_++;
        if (this.f_20919_ == DEATH_TICKS && !this.m_9236_().m_5776_()) {
            this.m_9236_().m_7605_(this, (byte) 60); // Smoke cloud burst
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }

    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // Ordered; the first true predicate wins:
        // - death,
        // - spawn,
        // - strike or bite while an attack is in progress,
        // - glitch,
        // - idle while swimming,
        // - run while chasing and moving,
        // - walk while moving or wandering,
        // - otherwise idle.
        controllers.add(AnimationTable.create()
                .transitionTicks(() -> this.getSpawnTimer() > 0 ? 0 : 5)
                .when(() -> this.m_21224_() || this.m_21223_() < 0.01F, DEATH)
                .when(() -> this.getSpawnTimer() > 0, SPAWN)
                .when(() -> this.f_19804_.m_135370_(ATTACK_TIMER) > 0 && this.f_19804_.m_135370_(ATTACK_KIND) == ATTACK_STRIKE, STRIKE)
                .when(() -> this.f_19804_.m_135370_(ATTACK_TIMER) > 0, BITE)
                .when(() -> this.f_19804_.m_135370_(GLITCH_TIMER) > 0, GLITCH)
                .when(this::isSwimmingInWater, IDLE)
                .when(state -> this.isChasing() && AnimationTable.isMoving(state), ATTACK_RUN)
                .when(state -> AnimationTable.isMoving(state) || this.f_19804_.m_135370_(WANDERING), WANDER)
                .otherwise(IDLE)
                .startAt(SPAWN, illager -> illager.getSpawnTimer() > 0 && AnimationPreview.forcedAnimation(illager) == null
                        // A spawn animation already under way resumes where it is.
                        ? Math.max(0, SPAWN_TICKS - illager.getSpawnTimer()) : 0.0)
                .build(this, "controller", 5));
    }

    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /** The sound for each animation: played once ({@code repeatTicks} 0) or repeated every
     *  {@code repeatTicks} while the pose holds. */
    private enum AnimationSound {
        /**
         * An empty suffix, and the result of of() for any name that matches no other entry.
         */
        SILENT("", null, 0, 0),
        SPAWN("spawn", () -> TGSounds.CORRUPTED_ILLAGER_SPAWN.get(), 0, SPAWN_TICKS),
        IDLE("idle", () -> TGSounds.CORRUPTED_ILLAGER_IDLE.get(), 120, 120),
        WANDER("wander", () -> TGSounds.CORRUPTED_ILLAGER_WANDER.get(), 112, 112),
        ATTACK_RUN("attack_run", () -> TGSounds.CORRUPTED_ILLAGER_ATTACK_RUN.get(), 40, 40),
        STRIKE("strike", () -> TGSounds.CORRUPTED_ILLAGER_STRIKE.get(), 0, 22),
        /**
         * The bite sound's length is 13 + 3 = 16 ticks.
         */
        BITE("bite", () -> TGSounds.CORRUPTED_ILLAGER_BITE.get(), 0, BITE_HIT_TICKS + 3),
        BLOW_APART("blow_apart", () -> TGSounds.CORRUPTED_ILLAGER_DEATH.get(), 0, 44);

        private final String animation;
        /** Supplied lazily. */
        private final Supplier<SoundEvent> event;
        private final int repeatTicks;
        /** The sound's length in ticks. */
        private final int lengthTicks;

        AnimationSound(final String animation, final Supplier<SoundEvent> event, final int repeatTicks, final int lengthTicks) {
            this.animation = animation;
            this.event = event;
            this.repeatTicks = repeatTicks;
            this.lengthTicks = lengthTicks;
        }

        /**
         * A linear search over the entries that compares the full prefixed name; unmatched names
         * return SILENT.
         */
        static AnimationSound of(final String animationName) {
            for (AnimationSound sound : values()) {
                if ((ANIMATION_PREFIX + sound.animation).equals(animationName)) {
                    return sound;
                }
            }
            return SILENT;
        }
    }
}
