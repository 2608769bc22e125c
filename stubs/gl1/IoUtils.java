// Shared utility library (outside code): closes streams without throwing.
package gl1;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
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
