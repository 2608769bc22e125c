package common;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/** Closing streams and other resources without letting close failures escape. */
public final class IoUtils {

    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // closing failed; nothing left to do with the resource
            }
        }
    }

    /** Closes [resource] when it can be closed. */
    public static void close(Object resource) {
        if (resource instanceof AutoCloseable) {
            try {
                ((AutoCloseable) resource).close();
            } catch (Exception ignored) {
                // closing failed; nothing left to do with the resource
            }
        }
    }

    /** Flushes, then closes [stream]. */
    public static void closeOutputStream(OutputStream stream) {
        if (stream != null) {
            try {
                stream.flush();
            } catch (IOException ignored) {
                // still close below
            }
            closeQuietly(stream);
        }
    }
}
