/*
 * Logs a timestamp together with a batch size and a label under the REAL_LOG_TIME tag, and formats
 * the time to millisecond precision when printed.
 */
package app.log8;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeLogEntry extends LogEntry {
    /**
     * Each entry holds its own formatter, which uses the default time zone and locale.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public final long timeMillis;
    public final int batchSize;
    public final String label;

    public TimeLogEntry(String tag, long timeMillis, int batchSize, String label) {
        super(tag);
        this.timeMillis = timeMillis;
        this.batchSize = batchSize;
        this.label = label;
    }

    public static TimeLogEntry create(long time, int batchSize, String label) {
        // The PatchProxy check runs only when isSupport allows it; otherwise a plain entry is
        // built.
        if (PatchProxy.isSupport(TimeLogEntry.class)) {
            Object result = PatchProxy.applyThreeRefs(Long.valueOf(time), Integer.valueOf(batchSize), label, null, TimeLogEntry.class, "1");
            if (result != PatchProxyResult.class) {
                return (TimeLogEntry) result;
            }
        }
        return new TimeLogEntry(LogSink.REAL_LOG_TIME, time, batchSize, label);
    }

    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, TimeLogEntry.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // For example, create(0, 3, "x") in a UTC zone prints "real_log_time:1970-01-01
        // 00:00:00.000-batch:3-x".
        return tag + ":" + timeFormat.format(new Date(timeMillis)) + "-batch:" + batchSize + "-" + label;
    }
}
