/*
 * Timing record with a name, several millisecond values and extra params; create builds one from a
 * base time plus offsets.
 */
package app.plugin2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

public class TimedRecord {

    public String name;
    public long startMillis;
    public long endMillis;
    public long deadlineMillis;
    public long baseMillis;
    public long offsetMillis;
    public Map<String, Object> params;

    public TimedRecord(String name, long start, long end, long deadline, long base, long offset, Map<String, Object> params) {
        this.name = name;
        this.startMillis = start;
        this.endMillis = end;
        this.deadlineMillis = deadline;
        this.baseMillis = base;
        this.offsetMillis = offset;
        this.params = params;
    }

    public static TimedRecord create(String name, long base, long start, long end, long deadline, Map<String, Object> params) {
        if (PatchProxy.isSupport(TimedRecord.class)) {
            Object apply = PatchProxy.apply(new Object[]{name, base, start, end, deadline, params}, null, TimedRecord.class, "1");
            if (apply != PatchProxyResult.class) {
                return (TimedRecord) apply;
            }
        }
        // Parameter order here (name, base, start, end, deadline) differs from the constructor's.
        // end and deadline are added to base, their raw values go to baseMillis and offsetMillis,
        // and start is kept as given. Example: base 1000, start 1005, end 20, deadline 50 give
        // start 1005, end 1020, deadline 1050, base 20, offset 50.
        return new TimedRecord(name, start, base + end, base + deadline, end, deadline, params);
    }

}
