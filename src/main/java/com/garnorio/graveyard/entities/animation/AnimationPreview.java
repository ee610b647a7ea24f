package com.garnorio.graveyard.entities.animation;

import com.garnorio.graveyard.platform.DevEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Dev-only animation preview: an entity whose custom name starts with the
 * prefix plays the named animation instead of its own, and
 * {@linkplain #ALL the wildcard} plays a supplied sequence one after another.
 */
public final class AnimationPreview {
    /**
     * Plays every animation of the sequence in turn.
     */
    public static final String ALL = "*";

    /**
     * Custom name prefix naming an animation to play instead of the entity's own.
     */
    private static final String PREFIX = "anim:";

    /**
     * How long a step whose animation is not playing waits before moving on.
     */
    private static final double UNKNOWN_STEP_TICKS = 40;

    private static final Map<String, RawAnimation> LOOPS = new HashMap<>();
    private static final Map<String, RawAnimation> PLAYS = new HashMap<>();
    /**
     * Weak keys drop a controller's step along with the controller.
     */
    private static final Map<AnimationController<?>, Step> STEPS = new WeakHashMap<>();

    private AnimationPreview() {
    }

    /**
     * The animation the entity's custom name asks for, {@linkplain #ALL} for the
     * whole sequence, or null outside the dev environment or without the prefix.
     */
    @Nullable
    public static String forcedAnimation(Entity entity) {
        if (!DevEnvironment.isDevelopment()) {
            return null;
        }

        var name = entity.m_7770_();

        if (name == null) {
            return null;
        }

        var text = name.getString();
        return text.startsWith(PREFIX) ? text.substring(PREFIX.length()).trim() : null;
    }

    /**
     * The animation to force onto this frame, or null to let the controller run
     * its own. A named animation loops; the wildcard plays each animation of the
     * sequence once and moves on when it finishes or stalls.
     */
    @Nullable
    public static RawAnimation frame(AnimationState<?> state, Supplier<List<String>> sequence) {
        if (!(state.getAnimatable() instanceof Entity entity)) {
            return null;
        }

        var forced = forcedAnimation(entity);

        if (forced == null) {
            return null;
        }

        var controller = state.getController();
        // Set again on every forced frame; the caller's table sets the controller's own transition
        // again on each frame that is not forced, so it comes back once the prefix is removed.
        controller.transitionLength(5);

        if (!ALL.equals(forced)) {
            // Cached per name, so each frame returns the same instance for the same animation.
            return LOOPS.computeIfAbsent(forced, name -> RawAnimation.begin().thenLoop(name));
        }

        var names = sequence.get();

        // An empty sequence lets the controller run its own animation.
        if (names.isEmpty()) {
            return null;
        }

        // The clock is in ticks, with the partial tick included so steps time smoothly between
        // ticks.
        var index = nextIndex(controller, names, entity.f_19797_ + state.getPartialTick());
        return PLAYS.computeIfAbsent(names.get(index), name -> RawAnimation.begin().then(name, Animation.LoopType.PLAY_ONCE));
    }

    private static int nextIndex(AnimationController<?> controller, List<String> names, double clock) {
        var step = STEPS.computeIfAbsent(controller, key -> new Step());

        // The sequence may have shrunk since the last call; an index out of range starts over at
        // 0.
        if (step.index >= names.size()) {
            step.index = 0;
        }

        // The first call for a controller only records the start time and never advances.
        if (step.started < 0) {
            step.started = clock;
        } else if (controller.hasAnimationFinished() || isStalled(controller, names.get(step.index), clock - step.started)) {
            step.index = (step.index + 1) % names.size();
            step.started = clock;
            // The reset makes the next PLAY_ONCE start from its beginning. This also covers a
            // one-name sequence, where (0 + 1) % 1 keeps the index at 0 and the same animation
            // replays.
            controller.forceAnimationReset();
        }

        return step.index;
    }

    /**
     * Whether the step's animation is not the one playing and the step has
     * waited long enough to move on.
     */
    private static boolean isStalled(AnimationController<?> controller, String name, double elapsed) {
        var current = controller.getCurrentAnimation();
        var known = current != null && current.animation().name().equals(name);
        return !known && elapsed >= UNKNOWN_STEP_TICKS;
    }

    private static final class Step {
        int index;
        double started = -1; // The clock at which the current step started
    }
}
