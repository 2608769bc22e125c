// Player-kit SDK's logger (outside code): where the player kit writes its log lines and custom events.
package gotham.api;

import org.json.JSONObject;

public interface GothamLogger extends app.playerkit.PlayerConfig {
    boolean isLogEnabled();

    boolean isDebugMode();

    void v(String tag, String msg);

    void d(String tag, String msg);

    void d(String tag, Throwable throwable, JSONObject extra);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);

    void logCustomEvent(String key, String value);

    /** Runs the work off the caller's thread. */
    void post(Runnable runnable);

    /** Logs a finished trace as a custom event, sampled by its ratio; the trace goes back to its pool. */
    default void log(tracing.DimenRes2 result) {
        try {
            if (Math.random() < result.ratio()) {
                logCustomEvent("gotham_trace", result.toString());
            }
        } finally {
            result.recycle();
        }
    }
}
