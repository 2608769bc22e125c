/*
 * Declares the contract a sink must meet to receive log entries, plus the tag letters and
 * separators the entry classes use when formatting; interface fields are implicitly public static
 * constants.
 */
package app.log8;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LogSink {

    public final String EVENT_TYPE = "E";
    public final String CUSTOM_TYPE = "C";
    public final String REAL_LOG_TIME = "real_log_time";
    public final String GROUP_TYPE = "G";
    public final String VERIFY_TYPE = "V";
    public final String SUFFIX_SEPARATOR = "-";
    public final String FIELD_SEPARATOR = "|";
    public final String SEPARATOR = ",";

    public final int FLUSH_INTERVAL_MS = 5000;
    public final int MAX_BATCH_COUNT = 500;

    void write(@NonNull LogEntry entry);

    boolean isEnabled();

    @Nullable String getFileName();

    boolean isAsync();
}
