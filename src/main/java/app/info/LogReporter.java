/*
 * Callers can check isEnabled for a key, then report a categorized event with optional throwable,
 * extras and source.
 */
package app.info;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface LogReporter {
    boolean isEnabled(String key);

    void report(String category, String event, String message, @Nullable Throwable throwable, @Nullable Map<String, Object> extras, String source);
}
