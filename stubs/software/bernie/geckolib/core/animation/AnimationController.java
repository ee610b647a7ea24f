// Stand-in for GeckoLib's AnimationController: each frame it asks its handler for an animation, plays it on the
// animatable's tick clock and reports its state. Lengths come from the GeckoLib animation file, when there is one.
package software.bernie.geckolib.core.animation;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private static final Map<String, Map<String, Double>> LENGTHS = new HashMap<>();

    protected final T animatable;
    protected boolean shouldResetTick;
    protected double tickOffset;
    protected double animationSpeed = 1;
    private final String name;
    private final AnimationStateHandler<T> stateHandler;
    private final Deque<RawAnimation.Stage> animationQueue = new ArrayDeque<>();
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

    /** One frame at this tick: a new animation starts (after the transition), a loop restarts, a play-once ends. */
    public void process(double tick, float partialTick) {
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
            this.animationQueue.addAll(next.getAnimationStages());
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
        RawAnimation.Stage stage = this.animationQueue.poll();
        if (stage == null) {
            this.animationState = State.STOPPED;
            return false;
        }
        this.currentAnimation = new QueuedAnimation(bake(stage.animationName()), stage.loopType());
        this.animationState = State.RUNNING;
        this.shouldResetTick = true;
        return true;
    }

    /** An animation named {@code animation.<file>.<name>} of an entity is read from {@code <file>.animation.json}
     *  in its type's namespace. */
    private Animation bake(String animationName) {
        String[] parts = animationName.split("\\.");
        double length = 0;
        if (parts.length == 3 && this.animatable instanceof Entity entity) {
            String file = "assets/" + BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_()).m_135827_()
                    + "/animations/" + parts[1] + ".animation.json";
            length = LENGTHS.computeIfAbsent(file, AnimationController::readLengths).getOrDefault(animationName, 0.0);
        }
        return new Animation(animationName, length);
    }

    private static Map<String, Double> readLengths(String file) {
        Map<String, Double> lengths = new HashMap<>();
        try (InputStream in = AnimationController.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                var animations = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("animations");
                animations.entrySet().forEach(entry -> lengths.put(entry.getKey(),
                        entry.getValue().getAsJsonObject().get("animation_length").getAsDouble() * 20));
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return lengths;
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
