package evroza.log;

import java.util.Map;

/** Where the dynamic page engine's log lines go; the host sets one in the engine's config. */
public interface PdyLogSink {

    void log(String tag, String message, Throwable throwable, Map<String, Object> extra);

    void d(String tag, String message);

    void e(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message);

    void w(String tag, String message);
}
