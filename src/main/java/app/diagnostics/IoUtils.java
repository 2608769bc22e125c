package app.diagnostics;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/** Closing streams without caring whether closing fails. */
public final class IoUtils {
    private IoUtils() {
    }

    /** Closes the stream; null and errors while closing are ignored. */
    public static void close(@Nullable Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
            // Nothing more can be done with a stream that fails to close.
        }
    }
}
