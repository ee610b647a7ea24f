// Stand-in for Minecraft's Holder: a reference to a value.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** isBound */
    default boolean m_203633_() {
        return m_203334_() != null;
    }

    /** is(TagKey): a direct holder is in no tag. */
    default boolean m_203656_(TagKey<T> tag) {
        return false;
    }

    /** unwrapKey: a direct holder has no key. */
    default Optional<ResourceKey<T>> m_203543_() {
        return Optional.empty();
    }

    /** direct */
    static <T> Holder<T> m_205709_(T value) {
        return () -> value;
    }
}
