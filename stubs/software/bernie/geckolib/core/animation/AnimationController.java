// Stand-in for GeckoLib's AnimationController: each frame it asks its handler for an animation, plays it on the
// animatable's tick clock and reports its state. The animations come from the model's animation file.
package software.bernie.geckolib.core.animation;

import java.util.ArrayDeque;
import java.util.Deque;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected boolean shouldResetTick;
    protected double tickOffset;
    protected double animationSpeed = 1;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Deque<QueuedAnimation> animationQueue = new ArrayDeque<>();
    private double transitionLength;
    private State animationState = State.STOPPED;
    private RawAnimation currentRawAnimation;
    private QueuedAnimation currentAnimation;
    private boolean needsAnimationReload;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return this.name;
    }

    public AnimationController<T> transitionLength(int ticks) {
        this.transitionLength = ticks;
        return this;
    }

    public double getAnimationSpeed() {
        return this.animationSpeed;
    }

    public State getAnimationState() {
        return this.animationState;
    }

    public QueuedAnimation getCurrentAnimation() {
        return this.currentAnimation;
    }

    /** Whether the animation asked for has played all its stages once. */
    public boolean hasAnimationFinished() {
        return this.currentRawAnimation != null && this.animationState == State.STOPPED;
    }

    /** Restarts the animation asked for on the next frame, even when it is the one playing. */
    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    /** One frame at this tick: a new animation starts (after the transition), a loop restarts, a play-once ends. An
     *  animation the model's file lacks is not played, as GeckoLib refuses it. */
    public void process(GeoModel<T> model, double tick, float partialTick) {
        RawAnimation next = this.stateHandler.handle(new AnimationState<>(this.animatable, partialTick, this));
        if (next == null) {
            this.animationState = State.STOPPED;
            this.currentRawAnimation = null;
            this.currentAnimation = null;
            return;
        }
        if (next != this.currentRawAnimation || this.needsAnimationReload) {
            this.needsAnimationReload = false;
            this.currentRawAnimation = next;
            this.animationQueue.clear();
            for (RawAnimation.Stage stage : next.getAnimationStages()) {
                Animation animation = model.getAnimation(this.animatable, stage.animationName());
                if (animation == null) {
                    System.err.println("Unable to find animation: " + stage.animationName() + " for " + this.animatable.getClass().getSimpleName());
                    this.animationQueue.clear();
                    break;
                }
                this.animationQueue.add(new QueuedAnimation(animation, stage.loopType()));
            }
            this.shouldResetTick = true;
            if (this.currentAnimation != null && this.transitionLength > 0) {
                this.animationState = State.TRANSITIONING;
            } else {
                nextStage();
            }
        }
        double elapsed = adjustTick(tick);
        if (this.animationState == State.TRANSITIONING && elapsed >= this.transitionLength) {
            nextStage();
            adjustTick(tick);
        } else if (this.animationState == State.RUNNING && this.currentAnimation.animation().length() > 0
                && elapsed >= this.currentAnimation.animation().length()) {
            // A held animation stays on its last frame.
            if (this.currentAnimation.loopType() == Animation.LoopType.LOOP) {
                this.shouldResetTick = true;
                adjustTick(tick);
            } else if (this.currentAnimation.loopType() == Animation.LoopType.PLAY_ONCE && nextStage()) {
                adjustTick(tick);
            }
        }
    }

    /** The ticks played of the current animation, scaled by the speed; 0 on the frame it (re)starts. */
    protected double adjustTick(double tick) {
        if (!this.shouldResetTick) {
            return this.getAnimationSpeed() * Math.max(tick - this.tickOffset, 0);
        }
        if (this.animationState != State.STOPPED) {
            this.tickOffset = tick;
        }
        this.shouldResetTick = false;
        return 0;
    }

    private boolean nextStage() {
        QueuedAnimation next = this.animationQueue.poll();
        if (next == null) {
            this.animationState = State.STOPPED;
            return false;
        }
        this.currentAnimation = next;
        this.animationState = State.RUNNING;
        this.shouldResetTick = true;
        return true;
    }

    public enum State {
        RUNNING, TRANSITIONING, STOPPED
    }

    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }

    /** Gives the animation to play on this frame, or null to stop. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        RawAnimation handle(AnimationState<A> state);
    }
}
