/*
 * Shares one static map across all instances; clear empties it for every user, and close does
 * nothing.
 */
package mlkit.model;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public final class LoadedModelCache implements Closeable {
    public static final Map cache = new HashMap();

    public static void clear() {
        cache.clear();
    }

    @Override
    public void close() {
    }
}
