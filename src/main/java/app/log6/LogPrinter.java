package app.log6;


/** Writes log lines at a level, like android.util.Log, and filters them by its own level. */
public interface LogPrinter {
    void verbose(String tag, String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable tr);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void verbose(String tag, String msg, Throwable tr);

    void setLevel(int level);

    void wtf(String tag, String msg);

    void wtf(String tag, String msg, Throwable tr);

    void log(int level, String tag, String msg);

    int getLevel();

    boolean isLoggable(int level);

    /** The levels, the same numbers as android.util.Log's priorities. */
    int VERBOSE = 2;
    int DEBUG = 3;
    int INFO = 4;
    int WARN = 5;
    int ERROR = 6;
    int ASSERT = 7;
}
