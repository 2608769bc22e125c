package app.krnlog;

/** Where the React Native runtime's log lines go, by level, with or without a throwable. */
public interface LogSink {
    void d(String tag, String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message, Throwable throwable);

    void v(String tag, String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);

    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
