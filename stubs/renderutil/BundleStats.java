// Stand-in for the render engine's bundle statistics: counts container requests per business and bundle.
package renderutil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BundleStats {

    private static final Map<String, AtomicInteger> REQUESTS = new ConcurrentHashMap<>();

    private BundleStats() {
    }

    /** Counts one request of the bundle for the business. */
    public static void recordRequest(String bizType, String bundleId) {
        REQUESTS.computeIfAbsent(bizType + "/" + bundleId, k -> new AtomicInteger()).incrementAndGet();
    }

    /** How many requests of the bundle the business made so far. */
    public static int requestCount(String bizType, String bundleId) {
        AtomicInteger count = REQUESTS.get(bizType + "/" + bundleId);
        return count == null ? 0 : count.get();
    }
}
