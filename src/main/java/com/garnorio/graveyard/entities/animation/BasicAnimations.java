package com.garnorio.graveyard.entities.animation;

import java.util.function.ToIntFunction;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * The animation controller of a mob that only idles and walks: {@code animation.<name>.walk} loops
 * while its legs move, {@code animation.<name>.idle} otherwise; and of a mob that first plays its spawn animation.
 */
public final class BasicAnimations {
    private BasicAnimations() {
    }

    public static <T extends GeoAnimatable> AnimationController<T> controller(T mob, String name) {
        return new AnimationController<>(mob, "controller", 5, idleOrWalk(name));
    }

    public static <T extends GeoAnimatable> AnimationController.AnimationStateHandler<T> idleOrWalk(String name) {
        RawAnimation idle = RawAnimation.begin().thenLoop("animation." + name + ".idle");
        RawAnimation walk = RawAnimation.begin().thenLoop("animation." + name + ".walk");
        return state -> AnimationTable.isMoving(state) ? walk : idle;
    }

    /**
     * A controller that plays the spawn animation while the mob's spawn timer runs, else what {@code otherwise} picks,
     * through {@link AnimationClock} so the spawn's keyframe zero reaches its listener; a spawn already under way
     * resumes where it is, as the corrupted illagers' does.
     */
    public static <T extends GeoAnimatable> AnimationController<T> spawning(T mob, String spawn, int spawnTicks,
            ToIntFunction<T> spawnTimer, AnimationController.AnimationStateHandler<T> otherwise) {
        RawAnimation play = RawAnimation.begin().thenPlayAndHold(spawn);
        return AnimationClock.controller(mob, "controller", 5, state -> spawnTimer.applyAsInt(mob) > 0 ? play : otherwise.handle(state),
                spawn, spawned -> Math.max(0, spawnTicks - spawnTimer.applyAsInt(spawned)));
    }
}
