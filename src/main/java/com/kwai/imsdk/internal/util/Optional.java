package com.kwai.imsdk.internal.util;

/** A value that may be absent; {@link #or} supplies the fallback. */
public final class Optional<T> {
    private static final Optional<Object> ABSENT = new Optional<>(null);

    private final T value;

    private Optional(T value) {
        this.value = value;
    }

    /** Wraps a value; a null value makes an absent optional. */
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> of(T value) {
        return value == null ? (Optional<T>) ABSENT : new Optional<>(value);
    }

    public static <T> Optional<T> fromNullable(T value) {
        return of(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> Optional<T> absent() {
        return (Optional<T>) ABSENT;
    }

    public boolean isPresent() {
        return value != null;
    }

    public T get() {
        if (value == null) {
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
        return value;
    }

    /** The value, or the fallback when absent. */
    public T or(T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
