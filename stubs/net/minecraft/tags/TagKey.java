// Stand-in for Minecraft's TagKey: a registry key and the tag's location.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Makes a new record on each call; Minecraft interns keys, so equal keys are one instance.
        return new TagKey<>(registry, location);
    }

    /** codec */
    public static <T> Codec<TagKey<T>> m_203877_(ResourceKey<? extends Registry<T>> registry) {
        return ResourceLocation.f_135803_.flatMapped(id -> DataResult.success(new TagKey<>(registry, id)));
    }
}
