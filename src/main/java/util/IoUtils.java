/*
 * Swallows both IOException and RuntimeException, so a failed close never reaches the caller, and
 * a null argument does nothing; the input and output variants only narrow the parameter type.
 */
package util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Closes streams, ignoring errors on close. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException | RuntimeException ignored) {
            // nothing to do when closing fails
        }
    }

    public static void closeInputStream(@Nullable InputStream stream) {
        closeQuietly(stream);
    }

    public static void closeOutputStream(@Nullable OutputStream stream) {
        closeQuietly(stream);
    }
}
