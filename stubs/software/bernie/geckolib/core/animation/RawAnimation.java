// Stand-in for GeckoLib's RawAnimation: a sequence of named animations, each with how it ends.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

/**
 * GeckoLib also offers thenPlay and thenWait, and its stages hold wait ticks; this stub has
 * neither.
 */
public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.stages.add(new Stage(animationName, loopType));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        return then(animationName, Animation.LoopType.HOLD_ON_LAST_FRAME);
    }

    public List<Stage> getAnimationStages() {
        return this.stages;
    }

    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
