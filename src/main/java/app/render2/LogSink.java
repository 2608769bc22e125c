/*
 * Receives log output in several shapes: plain text, LogParams entries, key–value pairs, error
 * text and events carried by a ContinuationCallback.
 */
package app.render2;

import com.kwaishou.merchant.troubleshooting.core.util.LogParams;

import app.callback.ContinuationCallback;

public interface LogSink {
    void logText(String message);
    void logParamsEntry(LogParams params);
    void logValue(String key, Object value);
    void logError(String error);
    void logPair(String key, String value);
    void logEvent(ContinuationCallback callback);
}
