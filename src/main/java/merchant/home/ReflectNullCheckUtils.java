package merchant.home;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Notes which checkpoints of the home fragments have been reached. A checkpoint is a pair of
 * numbers (the step and the place within it); each pair is kept once, however often it is hit.
 */
public final class ReflectNullCheckUtils {

    private static final Set<Long> sRecorded =
            Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());

    private ReflectNullCheckUtils() {
    }

    public static void record(int step, int place) {
        sRecorded.add(key(step, place));
    }

    private static long key(int step, int place) {
        return ((long) step << 32) | (place & 0xffffffffL);
    }
}
