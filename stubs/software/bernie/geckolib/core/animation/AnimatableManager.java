// Stand-in for GeckoLib's AnimatableManager: the controllers an animatable registered, advanced each frame.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        animatable.registerControllers(new ControllerRegistrar(this.controllers));
    }

    public Map<String, AnimationController<?>> getAnimationControllers() {
        return this.controllers;
    }

    /** Advances every controller to this frame's tick with the model's animations, as GeckoLib does before a model is drawn. */
    @SuppressWarnings("unchecked")
    public void animate(GeoModel<T> model, double tick, float partialTick) {
        this.controllers.values().forEach(controller -> ((AnimationController<T>) controller).process(model, tick, partialTick));
    }

    public record ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
        public ControllerRegistrar add(AnimationController<?> controller) {
            this.controllers.put(controller.getName(), controller);
            return this;
        }
    }
}
