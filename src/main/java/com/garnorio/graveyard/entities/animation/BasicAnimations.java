package com.garnorio.graveyard.entities.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * The animation controller of a mob that only idles and walks: {@code animation.<name>.walk} loops
 * while its legs move, {@code animation.<name>.idle} otherwise.
 */
public final class BasicAnimations {
    private BasicAnimations() {
    }

    public static <T extends GeoAnimatable> AnimationController<T> controller(T mob, String name) {
        RawAnimation idle = RawAnimation.begin().thenLoop("animation." + name + ".idle");
        RawAnimation walk = RawAnimation.begin().thenLoop("animation." + name + ".walk");
        return new AnimationController<>(mob, "controller", 5, state -> AnimationTable.isMoving(state) ? walk : idle);
    }
}
