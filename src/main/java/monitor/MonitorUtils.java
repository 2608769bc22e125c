package monitor;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The stacks the block monitor has found the main thread blocked in, kept for the process so that
 * the ANR samplers can see how many are known.
 */
public final class MonitorUtils {
    private static final Set<String> BLOCKING_STACKS = Collections.synchronizedSet(new HashSet<>());

    private MonitorUtils() {
    }

    /** A copy of the blocking stacks recorded so far. */
    public static Set<String> getBlockingStacks() {
        synchronized (BLOCKING_STACKS) {
            return new HashSet<>(BLOCKING_STACKS);
        }
    }
}
