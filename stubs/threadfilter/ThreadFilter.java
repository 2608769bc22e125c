// APM crash monitor's list of threads its samplers leave out (outside code): the monitor's own threads.
package threadfilter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ThreadFilter {

    private ThreadFilter() {
    }

    /** Names of the ANR monitor's own sampling and check threads. */
    public static final Set<String> IGNORED_NAMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "AnrStackSample", "AnrOtherSample", "AnrCheckTime", "AnrBarrierFound", "ANR.TaskThread")));
}
