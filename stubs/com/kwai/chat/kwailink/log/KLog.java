// Outside code (the IM link SDK's logging hook): the app plugs in a logger, the SDK writes its lines through it.
package com.kwai.chat.kwailink.log;

public abstract class KLog {
    /** The level of one log line. */
    public enum KLogLevel {
        kVerbose,
        kDebug,
        kInfo,
        kWarn,
        kError
    }

    /** Writes one line; {@code level} is the level's short name ("v", "d", "i", "w", "e"). */
    public abstract void log(String level, KLogLevel logLevel, String category, String log);

    public abstract void log(String level, KLogLevel logLevel, String category, String log, Throwable cause);

    public void v(String category, String log) {
        log("v", KLogLevel.kVerbose, category, log);
    }

    public void d(String category, String log) {
        log("d", KLogLevel.kDebug, category, log);
    }

    public void i(String category, String log) {
        log("i", KLogLevel.kInfo, category, log);
    }

    public void w(String category, String log) {
        log("w", KLogLevel.kWarn, category, log);
    }

    public void e(String category, String log) {
        log("e", KLogLevel.kError, category, log);
    }

    public void e(String category, String log, Throwable cause) {
        log("e", KLogLevel.kError, category, log, cause);
    }
}
