/*
 * Static front end for logging. Each overload adds one more optional key/value pair by forwarding
 * to the next with a null pair. The chain ends in logFormatted, which appends the string built by
 * SnowLogHelperKt.b to the event and hands it to log. log then passes the text to whatever
 * SnowLogger currently sits in SnowLogger.loggerRef.
 */
package snow.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.utils.SnowLogHelperKt;

import java.util.concurrent.atomic.AtomicReference;

public final class SnowLog {

    static {
        // Forces SnowLogger (and its default logger) to be initialized.
        AtomicReference<SnowLogger> loggerRef = SnowLogger.loggerRef;
    }

    public static void log(@NonNull String tag, @NonNull String event) {
        // Reads the reference on each call, so a logger set later takes effect at once; the
        // throwable is always null here, and the default StackTraceLogger only prints when given
        // one.
        SnowLogger.loggerRef.get().log(tag, event, null);
    }

    public static void logWithDetail(@NonNull String tag, @NonNull String event,
                                     @NonNull String detailKey, @Nullable Object detailValue) {
        // Fills the first extra pair with nulls; the following overloads pad the remaining four
        // the same way.
        logWithExtra(tag, event, detailKey, detailValue, null, null);
    }

    public static void logWithExtra(@NonNull String tag, @NonNull String event,
                                    @NonNull String detailKey1, @Nullable Object detailValue1,
                                    @Nullable String extraKey, @Nullable Object extraValue) {
        logWithTwoExtras(tag, event, detailKey1, detailValue1, extraKey, extraValue, null, null);
    }

    /**
     * These public overloads let callers pass up to six pairs without writing the trailing nulls
     * themselves.
     */
    public static void logWithTwoExtras(@NonNull String tag, @NonNull String event,
                                        @NonNull String detail1Key, @Nullable Object detail1Value,
                                        @Nullable String extra1Key, @Nullable Object extra1Value, @Nullable String extra2Key,
                                        @Nullable Object extra2Value) {
        logWithThreeExtras(tag, event, detail1Key, detail1Value, extra1Key, extra1Value, extra2Key, extra2Value, null, null);
    }

    public static void logWithThreeExtras(@NonNull String tag, @NonNull String event,
                                          @NonNull String detail1Key, @Nullable Object detail1Value,
                                          @Nullable String extra1Key, @Nullable Object extra1Value, @Nullable String extra2Key,
                                          @Nullable Object extra2Value, @Nullable String extra3Key, @Nullable Object extra3Value) {
        logWithFourExtras(tag, event, detail1Key, detail1Value, extra1Key, extra1Value, extra2Key, extra2Value, extra3Key, extra3Value, null, null);
    }

    public static void logWithFourExtras(@NonNull String tag, @NonNull String event,
                                         @NonNull String detail1Key, @Nullable Object detail1Value,
                                         @Nullable String extra1Key, @Nullable Object extra1Value, @Nullable String extra2Key,
                                         @Nullable Object extra2Value, @Nullable String extra3Key, @Nullable Object extra3Value,
                                         @Nullable String extra4Key, @Nullable Object extra4Value) {
        logFormatted(tag, event, detail1Key, detail1Value, extra1Key, extra1Value, extra2Key, extra2Value, extra3Key, extra3Value, extra4Key, extra4Value, null, null);
    }

    /**
     * All twelve key and value arguments go to the helper in the same order, so each key stays
     * paired with its value.
     */
    public static void logFormatted(@NonNull String tag, @NonNull String event,
                                    @NonNull String detail1Key, @Nullable Object detail1Value,
                                    @Nullable String extra1Key, @Nullable Object extra1Value, @Nullable String extra2Key,
                                    @Nullable Object extra2Value, @Nullable String extra3Key, @Nullable Object extra3Value,
                                    @Nullable String extra4Key, @Nullable Object extra4Value, @Nullable String extra5Key,
                                    @Nullable Object extra5Value) {
        // Example: logWithDetail(tag, "start", "id", 5) arrives here with five null key/value
        // pairs, so log gets "start" followed by the result of b for the pair id=5 and those
        // nulls.
        log(tag, event + SnowLogHelperKt.b(detail1Key, detail1Value, extra1Key, extra1Value, extra2Key, extra2Value, extra3Key, extra3Value, extra4Key, extra4Value, extra5Key, extra5Value));
    }
}
