// Stand-in for DataFixerUpper's DataResult: a decoded value, or the message saying why there is none.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Unlike DataFixerUpper's DataResult, an error here never carries a partial result, so result() is
 * empty on any error.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public Optional<R> result() {
        return message == null ? Optional.of(value) : Optional.empty();
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return message == null ? success(function.apply(value)) : error(message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        return message == null ? function.apply(value) : error(message);
    }

    /**
     * allowPartial is ignored here, as this stub has no partial results; an error always calls
     * onError and then throws.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null)
            return value;
        onError.accept(message.get());
        throw new RuntimeException(message.get());
    }
}
