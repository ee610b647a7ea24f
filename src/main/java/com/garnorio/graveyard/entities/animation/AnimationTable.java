package com.garnorio.graveyard.entities.animation;

import com.garnorio.graveyard.entities.AnimatedCorruptedIllager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * An ordered list of cases for an illager's animation controller: each frame the first case whose
 * condition holds plays, else the fallback, unless the dev preview forces an animation.
 */
public final class AnimationTable {
    /** The limb speed above which legs count as moving. */
    private static final float MOVING_LIMB_SPEED = 0.05F;

    private final List<Predicate<AnimationState<?>>> conditions = new ArrayList<>();
    private final List<RawAnimation> animations = new ArrayList<>();
    @Nullable
    private IntSupplier transitionTicks;
    @Nullable
    private RawAnimation fallback;
    @Nullable
    private RawAnimation offsetAnimation;
    @Nullable
    private ToDoubleFunction<AnimatedCorruptedIllager> startOffset;

    private AnimationTable() {
    }

    public static AnimationTable create() {
        return new AnimationTable();
    }

    /** Whether the state's entity moves its legs. */
    public static boolean isMoving(AnimationState<?> state) {
        return state.getAnimatable() instanceof LivingEntity living && living.f_267362_.m_267731_() > MOVING_LIMB_SPEED;
    }

    /** The transition into a new animation, read on every frame that is not forced. */
    public AnimationTable transitionTicks(IntSupplier ticks) {
        this.transitionTicks = ticks;
        return this;
    }

    public AnimationTable when(BooleanSupplier condition, RawAnimation animation) {
        return this.when(state -> condition.getAsBoolean(), animation);
    }

    public AnimationTable when(Predicate<AnimationState<?>> condition, RawAnimation animation) {
        this.conditions.add(condition);
        this.animations.add(animation);
        return this;
    }

    public AnimationTable otherwise(RawAnimation animation) {
        this.fallback = animation;
        return this;
    }

    /** Starts the animation this many ticks in when it follows another one. */
    public AnimationTable startAt(RawAnimation animation, ToDoubleFunction<AnimatedCorruptedIllager> offset) {
        this.offsetAnimation = animation;
        this.startOffset = offset;
        return this;
    }

    public AnimationController<AnimatedCorruptedIllager> build(AnimatedCorruptedIllager animatable, String name, int transitionTicks) {
        List<String> names = new ArrayList<>();
        List<RawAnimation> all = new ArrayList<>(this.animations);
        if (this.fallback != null) {
            all.add(this.fallback);
        }
        all.forEach(animation -> animation.getAnimationStages().forEach(stage -> {
            if (!names.contains(stage.animationName())) {
                names.add(stage.animationName());
            }
        }));
        if (this.transitionTicks == null) {
            // Without its own supplier the table sets the build's transition again after a forced frame.
            this.transitionTicks = () -> transitionTicks;
        }
        String offsetName = this.offsetAnimation == null ? null : this.offsetAnimation.getAnimationStages().get(0).animationName();
        return AnimationClock.controller(animatable, name, transitionTicks, state -> this.pick(state, names), offsetName, this.startOffset);
    }

    @Nullable
    private RawAnimation pick(AnimationState<AnimatedCorruptedIllager> state, List<String> names) {
        RawAnimation forced = AnimationPreview.frame(state, () -> names);
        if (forced != null) {
            return forced;
        }
        if (this.transitionTicks != null) {
            state.getController().transitionLength(this.transitionTicks.getAsInt());
        }
        for (int i = 0; i < this.conditions.size(); i++) {
            if (this.conditions.get(i).test(state)) {
                return this.animations.get(i);
            }
        }
        return this.fallback;
    }
}
