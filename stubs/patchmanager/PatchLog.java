// Stand-in for the hot-patch manager's logging hook: the app's logger for patch messages.
package patchmanager;

public interface PatchLog {
    void info(String tag, String format, Object... args);

    void infoWithThrowable(String tag, Throwable throwable, String format, Object... args);

    void debug(String tag, String format, Object... args);

    void debugWithThrowable(String tag, Throwable throwable, String format, Object... args);

    void warn(String tag, String format, Object... args);

    void warnWithThrowable(String tag, Throwable throwable, String format, Object... args);

    void error(String tag, String format, Object... args);

    void errorWithThrowable(String tag, Throwable throwable, String format, Object... args);
}
