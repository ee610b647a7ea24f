// Stand-in for Minecraft's Registry: ids to values, with tags.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Maps ids to values and tags, and gives a codec that reads an id and fails with an error naming
 * the registry when the id is unknown.
 */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();

    /** getKey */
    ResourceLocation m_7981_(T value);

    /** get */
    T m_7745_(ResourceLocation id);

    /** getOptional */
    default Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(m_7745_(id));
    }

    /** getHolderOrThrow: a holder with the value's key and tags. */
    Holder<T> m_246971_(ResourceKey<T> key);

    /** holders */
    Stream<Holder<T>> m_203611_();

    /** getTagOrEmpty */
    Iterable<Holder<T>> m_206058_(TagKey<T> tag);

    /** byNameCodec */
    default Codec<T> m_194605_() {
        return ResourceLocation.f_135803_.flatMapped(id -> m_6612_(id).map(DataResult::success)
            .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + m_123023_() + ": " + id)));
    }

    /** register */
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        return value;
    }
}
