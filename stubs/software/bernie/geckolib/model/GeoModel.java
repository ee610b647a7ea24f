// Stand-in for GeckoLib's GeoModel: names an animatable's geometry, texture and animation resources, and reads the
// geometry and animation files from the client's resources, failing as GeckoLib does on a file they lack.
package software.bernie.geckolib.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<ResourceLocation, BakedGeoModel> BAKED = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The model baked from the geometry file, once: its first geometry's bones. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        return BAKED.computeIfAbsent(location, file -> new BakedGeoModel(file, read(file, "Unable to find model")
                .getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject().getAsJsonArray("bones").size()));
    }

    /** The animation of that name in the animatable's animation file, or null when the file lacks it. */
    public Animation getAnimation(T animatable, String name) {
        return ANIMATIONS.computeIfAbsent(getAnimationResource(animatable), file -> {
            Map<String, Animation> animations = new HashMap<>();
            read(file, "Unable to find animation file").getAsJsonObject("animations").entrySet().forEach(entry -> {
                JsonObject animation = entry.getValue().getAsJsonObject();
                // Seconds in the file, ticks here; a length the file leaves out is unknown (0).
                animations.put(entry.getKey(), new Animation(entry.getKey(),
                        animation.has("animation_length") ? animation.get("animation_length").getAsDouble() * 20 : 0));
            });
            return animations;
        }).get(name);
    }

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    private static JsonObject read(ResourceLocation file, String missing) {
        Resource resource = Minecraft.m_91087_().m_91098_().m_213713_(file)
                .orElseThrow(() -> new IllegalStateException(file + ": " + missing));
        try (Reader reader = new InputStreamReader(resource.m_215507_(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
