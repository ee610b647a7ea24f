// Stand-in for DataFixerUpper's Codec: decodes a value from any serialized form through its DynamicOps.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper's Codec, which also encodes, every codec in this stub only decodes: each
 * is built by of from a reader and has no encoder.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(DynamicOps::getBooleanValue);
    Codec<String> STRING = of(DynamicOps::getStringValue);
    Codec<Float> FLOAT = of((ops, input) -> ops.getNumberValue(input).map(Number::floatValue));
    Codec<Integer> INT = of((ops, input) -> ops.getNumberValue(input).map(Number::intValue));

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /** How the stand-in's codecs read one value. */
    interface Reader<A> {
        DataResult<A> read(DynamicOps<Object> ops, Object input);
    }

    @SuppressWarnings("unchecked")
    static <A> Codec<A> of(Reader<A> reader) {
        return new Codec<>() {
            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return reader.read((DynamicOps<Object>) ops, input);
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return of((ops, input) -> DataResult.success(value));
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of((ops, input) -> ops.getMap(input).flatMap(map -> {
            Map<K, V> values = new LinkedHashMap<>();
            for (String name : (Iterable<String>) map.keys()::iterator) {
                DataResult<K> key = keyCodec.parse(ops, ops.createString(name));
                DataResult<V> value = valueCodec.parse(ops, map.get(name));
                if (key.result().isEmpty() || value.result().isEmpty())
                    return DataResult.error(() -> "Bad map entry " + name);
                values.put(key.result().get(), value.result().get());
            }
            return DataResult.success(values);
        }));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.flatMapped(value -> inRange(value, min, max));
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.flatMapped(value -> inRange(value, min, max));
    }

    private static <N extends Comparable<N>> DataResult<N> inRange(N value, N min, N max) {
        return value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? DataResult.success(value)
            : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
    }

    /** This codec's value passed through a check or conversion that may fail. */
    default <B> Codec<B> flatMapped(Function<A, DataResult<B>> then) {
        return of((ops, input) -> parse(ops, input).flatMap(then));
    }

    default Codec<List<A>> listOf() {
        return of((ops, input) -> ops.getStream(input).flatMap(stream -> {
            List<A> values = new ArrayList<>();
            for (Object element : (Iterable<Object>) stream::iterator) {
                DataResult<A> result = parse(ops, element);
                Optional<A> value = result.result();
                if (value.isEmpty())
                    return result.map(List::of);
                values.add(value.get());
            }
            return DataResult.success(values);
        }));
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name + " in MapLike") : parse(ops, value);
            }
        };
    }

    /** A field that may be left out; as in this game version, a value that fails to decode also gives the default. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                return DataResult.success(value == null ? defaultValue : parse(ops, value).result().orElse(defaultValue));
            }
        };
    }
}
