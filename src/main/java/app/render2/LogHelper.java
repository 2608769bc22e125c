/*
 * Static logging helpers that take a LogSink with a key, message, params or value. Every body is
 * empty, so calls do nothing and never touch the sink.
 */
package app.render2;

import com.kwaishou.merchant.troubleshooting.core.util.LogParams;

public final class LogHelper {
    
    public static void logKeyValue(LogSink logger, String key, Object value) {
    }
    
    public static void logMessage(LogSink logger, String message) {
    }
    
    public static void logParams(LogSink logger, LogParams params) {
    }
    
    public static void logObject(LogSink logger, String key, String value) {
    }
}
