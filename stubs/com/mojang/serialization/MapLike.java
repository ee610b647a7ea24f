// Stand-in for DataFixerUpper's MapLike: the fields of a serialized map.
package com.mojang.serialization;

import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

public interface MapLike<T> {
    /** The field's value, or null when the map has no such field. */
    @Nullable
    T get(String key);

    Stream<String> keys();
}
