// Stand-in for GeckoLib's AnimationState: what a controller's handler sees on one frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * GeckoLib's state also carries limb swing and movement; this stub keeps only these three.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float partialTick;
    private final AnimationController<T> controller;

    public AnimationState(T animatable, float partialTick, AnimationController<T> controller) {
        this.animatable = animatable;
        this.partialTick = partialTick;
        this.controller = controller;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public float getPartialTick() {
        return this.partialTick;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }
}
