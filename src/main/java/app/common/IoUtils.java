package app.common;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Closing streams in finally blocks without a failure to close hiding the real outcome. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeInputQuietly(@Nullable InputStream stream) {
        closeQuietly(stream);
    }

    public static void closeOutputQuietly(@Nullable OutputStream stream) {
        closeQuietly(stream);
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing can be done about a stream that fails to close.
        }
    }
}
