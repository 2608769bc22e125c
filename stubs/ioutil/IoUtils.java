// Stand-in for the shared I/O helper library: closes streams without throwing.
package ioutil;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException | RuntimeException ignored) {
                // closing is best effort
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
