// Stand-in for the Godzilla network library's entry point (its native part is not in this build):
// initialize takes the factory that gives the library its loggers and keeps it for the library's parts.
package com.kuaishou.godzilla;

public final class Godzilla {

    /** A logger the library writes its messages to. */
    public interface Logger {
        void log(String level, String message);
    }

    /** Makes a logger for one of the library's parts, named by tag. */
    public interface LoggerFactory {
        Logger create(String tag);
    }

    private static volatile LoggerFactory sLoggerFactory;

    private Godzilla() {
    }

    public static synchronized void initialize(LoggerFactory loggerFactory) {
        sLoggerFactory = loggerFactory;
    }

    public static boolean isInitialized() {
        return sLoggerFactory != null;
    }

    /** A logger for the tag; messages go nowhere before initialize. */
    public static Logger getLogger(String tag) {
        LoggerFactory factory = sLoggerFactory;
        Logger logger = factory == null ? null : factory.create(tag);
        return logger != null ? logger : (level, message) -> { };
    }
}
