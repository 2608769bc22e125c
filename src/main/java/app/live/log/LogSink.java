package app.live.log;

import androidx.annotation.NonNull;

/**
 * Receives the log lines written through {@link LiveLog}.
 */
public interface LogSink {

    /**
     * Emits a single log line.
     *
     * @param tag     short scope label of the call site
     * @param message human-readable description of what happened
     */
    void log(@NonNull String tag, @NonNull String message);
}
