// Player kit's logging and debug switches (outside code): the frame and surface classes write their
// log lines through it and ask it whether debug output is on. GothamLogging's logger is one.
package app.playerkit;

import org.json.JSONObject;

public interface PlayerConfig {
    boolean isLogEnabled();

    boolean isDebugMode();

    void i(String tag, String msg);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable throwable);

    void d(String tag, Throwable throwable, JSONObject extra);

    void e(String tag, String msg);

    /** An error line. */
    default void error(String tag, String msg) {
        e(tag, msg);
    }

    /** Debug build behaviour (e.g. throwing on bad input) is on. */
    default boolean isDebugEnabled() {
        return isDebugMode();
    }

    /** Verbose debug lines are written: debug mode with logging on. */
    default boolean isDebugLogEnabled() {
        return isDebugMode() && isLogEnabled();
    }

    /** The debug cover (frame state drawn over the cover) is shown. */
    default boolean isDebugCoverEnabled() {
        return isDebugMode();
    }
}
