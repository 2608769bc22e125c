// Start-up cost tracer (outside code): keeps the latest end time of each component event, so a trace can be read back in debugging.
package trace;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CostTracer {
    private static final int MAX_ENTRIES = 200;
    private static final Map<String, Long> MARKS = Collections.synchronizedMap(new LinkedHashMap<String, Long>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Long> eldest) {
            return size() > MAX_ENTRIES;
        }
    });

    private CostTracer() {
    }

    /** Records when the component's event ended. */
    public static void record(String componentName, String eventName, long endTime) {
        MARKS.put(componentName + "/" + eventName, endTime);
    }

    /** The recorded end time, or -1 when none. */
    public static long get(String componentName, String eventName) {
        Long value = MARKS.get(componentName + "/" + eventName);
        return value == null ? -1L : value;
    }
}
