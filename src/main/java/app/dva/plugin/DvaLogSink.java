/*
 * Receives log messages at info, warn, debug and error levels.
 */
package app.dva.plugin;

public interface DvaLogSink {
    void info(String message);
    void warn(String message);
    void debug(String message);
    void error(String message, Throwable t);
}
