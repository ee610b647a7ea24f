// Stand-in for DataFixerUpper's DynamicOps: reads values out of one serialized form (JSON, NBT, ...).
package com.mojang.serialization;

import java.util.stream.Stream;

public interface DynamicOps<T> {
    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(number -> number.byteValue() != 0);
    }

    DataResult<String> getStringValue(T input);

    T createString(String value);

    DataResult<Stream<T>> getStream(T input);

    DataResult<MapLike<T>> getMap(T input);

    /** The map with the field set to the value, the input left as it was. */
    T set(T input, String key, T value);

    /** The map without the field, the input left as it was. */
    T remove(T input, String key);
}
