// Stand-in for the bridge token source: hands out unique tokens naming one listener registration.
package token;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class MediaSourceManager {

    private static final AtomicLong COUNTER = new AtomicLong();

    private MediaSourceManager() {
    }

    /** A token no earlier call returned in this process. */
    public static String newToken() {
        return UUID.randomUUID().toString() + "_" + COUNTER.incrementAndGet();
    }

    /** Same as {@link #newToken()}. */
    public static String generateToken() {
        return newToken();
    }
}
