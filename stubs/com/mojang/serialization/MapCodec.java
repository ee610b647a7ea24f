// Stand-in for DataFixerUpper's MapCodec: decodes a value from the fields of a serialized map.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input);

    /** The stand-in only decodes, so the getter is not kept. */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }

    public Codec<A> codec() {
        return Codec.of((ops, input) -> ops.getMap(input).flatMap(map -> decode(ops, map)));
    }
}
