package com.garnorio.graveyard.entities.animation;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.ToDoubleFunction;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;

/**
 * Hooks into GeckoLib's animation clock: records which entities the client
 * animates and reports each animation's keyframe zero to a listener, which also
 * plays the sounds requested here.
 */
public final class AnimationClock {
    /**
     * How many ticks after its last animated frame an entity still counts as
     * rendered.
     */
    private static final int RENDER_GRACE_TICKS = 2;
    /**
     * Weak keys let an entity's entry go once nothing else holds the entity.
     */
    private static final Map<Entity, Integer> LAST_FRAME = new WeakHashMap<>();
    @Nullable
    private static Listener listener;

    private AnimationClock() {
    }

    /**
     * Sets or clears the listener that hears keyframe zeros and plays sounds.
     */
    public static void setListener(@Nullable Listener value) {
        listener = value;
    }

    /**
     * Whether the client advanced this entity's animation clock within the last
     * few ticks.
     */
    public static boolean isRendered(Entity entity) {
        Integer frame = LAST_FRAME.get(entity);
        // No entry means not rendered. For example, a last frame at tick 100 still counts at 102
        // but not at 103.
        return frame != null && entity.f_19797_ - frame <= RENDER_GRACE_TICKS;
    }

    /**
     * Plays a sound bound to the entity, replacing the one tracked before; a null
     * sound only stops the previous one. Does nothing without a listener.
     */
    public static void playTracked(Entity entity, @Nullable SoundEvent sound) {
        if (listener != null) {
            listener.playTracked(entity, sound);
        }
    }

    /**
     * A one-shot sound, started once and mixed out on its own.
     */
    public static void playDetached(Entity entity, @Nullable SoundEvent sound) {
        // A null sound is ignored here, whereas playTracked uses null to stop the previous sound.
        if (listener != null && sound != null) {
            listener.playDetached(entity, sound);
        }
    }

    /**
     * A controller that reports its keyframe zeros to the listener.
     */
    public static <T extends GeoAnimatable> AnimationController<T> controller(T animatable, String name,
                                                                              int transitionTicks, AnimationController.AnimationStateHandler<T> handler) {
        // With no offset animation, adjustTick only records frames and reports keyframe zeros.
        return new ClockController<>(animatable, name, transitionTicks, handler, null, null);
    }

    /**
     * A controller that starts one of its animations partway through, but only
     * when it follows a different animation, so a replay plays it whole.
     */
    public static <T extends GeoAnimatable> AnimationController<T> controller(T animatable, String name,
                                                                              int transitionTicks, AnimationController.AnimationStateHandler<T> handler,
                                                                              @Nullable String offsetAnimation, @Nullable ToDoubleFunction<T> startOffset) {
        return new ClockController<>(animatable, name, transitionTicks, handler, offsetAnimation, startOffset);
    }

    /**
     * Hears keyframe zeros and plays the sounds requested through the clock.
     */
    public interface Listener {
        void keyframeZero(Entity entity, String animation, double startOffsetTicks);

        void playTracked(Entity entity, @Nullable SoundEvent sound);

        void playDetached(Entity entity, @Nullable SoundEvent sound);
    }

    private static final class ClockController<T extends GeoAnimatable> extends AnimationController<T> {
        @Nullable
        private final String offsetAnimation;
        @Nullable
        private final ToDoubleFunction<T> startOffset;

        @Nullable // The last animation started, to tell its first start from a replay
        private String lastStarted;

        ClockController(T animatable, String name, int transitionTicks,
                        AnimationController.AnimationStateHandler<T> handler, @Nullable String offsetAnimation,
                        @Nullable ToDoubleFunction<T> startOffset) {
            super(animatable, name, transitionTicks, handler);
            this.offsetAnimation = offsetAnimation;
            this.startOffset = startOffset;
        }

        @Override
        protected double adjustTick(double tick) {
            // Captured before the super call, because that call clears the reset flag; read
            // afterwards it would never report the frame on which an animation starts.
            var reset = this.shouldResetTick;
            double adjusted = super.adjustTick(tick);
            double offset = 0;

            if (reset && this.getAnimationState() == AnimationController.State.RUNNING && this.getCurrentAnimation() != null) {
                var name = this.getCurrentAnimation().animation().name();
                // A replay of the same name leaves firstStart false, so the animation plays whole.
                // The name is recorded on every running reset.
                var firstStart = !name.equals(this.lastStarted);
                this.lastStarted = name;

                // Jump into the offset animation partway through, only when it
                // follows a different animation
                if (firstStart && this.startOffset != null && name.equals(this.offsetAnimation)) {
                    // Negative offsets are clamped to zero.
                    offset = Math.max(0, this.startOffset.applyAsDouble(this.animatable));

                    // Move the clock baseline back so the animation keeps running from the offset
                    double speed = this.getAnimationSpeed();
                    // The super call scales the elapsed raw ticks by the speed, so the baseline
                    // moves back by offset / speed. For example, offset 10 at speed 2 moves it
                    // back 5 raw ticks, which later reads as 10 animation ticks. A speed of zero
                    // or below falls back to the raw offset and avoids dividing by zero.
                    this.tickOffset -= speed > 0 ? offset / speed : offset;
                    adjusted = offset;
                }
            }

            // Only entities pass this check, and only when m_5776_ holds for their level; any
            // other animatable never reaches LAST_FRAME or the listener.
            if (this.animatable instanceof Entity actor && actor.m_9236_().m_5776_()) {
                LAST_FRAME.put(actor, actor.f_19797_);

                // Read once, so the null check and the call use the same listener even if
                // setListener runs in between.
                var listener = AnimationClock.listener;

                if (reset && listener != null && this.getAnimationState() == AnimationController.State.RUNNING && this.getCurrentAnimation() != null) {
                    // The offset is zero unless the jump was applied on this same frame.
                    listener.keyframeZero(actor, this.getCurrentAnimation().animation().name(), offset);
                }
            }

            return adjusted;
        }
    }
}
