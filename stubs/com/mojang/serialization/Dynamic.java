// Stand-in for DataFixerUpper's Dynamic: a serialized value with the ops that read and rewrite it; never changed in place.
package com.mojang.serialization;

import java.util.function.Function;

public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    public T getValue() {
        return value;
    }

    /** The field's value, if this is a map that has it. */
    public DataResult<T> getElement(String key) {
        return ops.getMap(value).flatMap(map -> {
            T field = map.get(key);
            return field == null ? DataResult.error(() -> "No key " + key + " in " + value) : DataResult.success(field);
        });
    }

    /** This with the field replaced by what the function makes of it (in the same ops); unchanged without the field. */
    @SuppressWarnings("unchecked")
    public Dynamic<T> update(String key, Function<Dynamic<?>, Dynamic<?>> function) {
        return getElement(key).result()
                .map(field -> new Dynamic<>(ops, ops.set(value, key, (T) function.apply(new Dynamic<>(ops, field)).getValue())))
                .orElse(this);
    }

    public Dynamic<T> remove(String key) {
        return new Dynamic<>(ops, ops.remove(value, key));
    }
}
