// Utility library (outside code): closes streams without throwing.
package utility;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableUtils {

    private CloseableUtils() {
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is finished with either way
        }
    }
}
