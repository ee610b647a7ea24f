// Stand-in for GeckoLib's GeoRenderLayer: only the members this mod calls.
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
}
