package app.live.log;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

/**
 * Logging helper for the live module.
 *
 * <p>The tag of each message is prefixed with {@link #tagPrefix} and the message
 * is forwarded to the installed {@link LogSink}, if there is one.</p>
 */
public class LiveLog {

    public static String tagPrefix = "[WayneLog]Live ";
    public static LogSink sink;

    /**
     * Writes a single log line through the installed {@link LogSink}.
     *
     * @param tag     short scope label identifying the call site
     * @param message human-readable description of the event
     */
    public static void log(@NonNull String tag, @NonNull String message) {
        if (PatchProxy.applyVoidTwoRefs(tag, message, null, LiveLog.class, "1")) {
            return;
        }
        // Read the field once so that a concurrent reset to null between the check and the call
        // cannot throw.
        LogSink currentSink = sink;
        if (currentSink != null) {
            // With no sink installed the line is silently dropped.
            currentSink.log(tagPrefix + tag, message);
        }
    }
}
