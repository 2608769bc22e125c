/*
 * Hands out one reusable StringBuilder per thread and clears it on each acquire, so repeated
 * string building on a thread reuses one buffer.
 */
package app.util6;

import org.jetbrains.annotations.NotNull;

public final class StringBuilderCache {
    @NotNull
    public static final StringBuilderCache INSTANCE = new StringBuilderCache();

    @NotNull
    public static final ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {
        @Override
        @NotNull
        public StringBuilder initialValue() {
            return new StringBuilder(512);
        }
    };

    @NotNull
    public final StringBuilder acquire() {
        // Each call on the same thread returns the same builder and wipes its contents, so finish
        // with it before acquiring again; a null slot, which only builders.set(null) can cause,
        // gets a fresh builder.
        StringBuilder builder = builders.get();
        if (builder == null) {
            return new StringBuilder();
        }
        builder.setLength(0);
        return builder;
    }
}
