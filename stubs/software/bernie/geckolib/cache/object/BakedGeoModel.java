// Stand-in for GeckoLib's BakedGeoModel: a model baked from its geometry file; the stand-in keeps how many bones it has.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource, int bones) {
}
