// Stand-in for GeckoLib's BakedGeoModel: the stand-in loads no geometry, so a baked model only names its resource.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource) {
}
