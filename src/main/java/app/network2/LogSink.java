/*
 * Receives one log entry with its numeric level, tag and text.
 */
package app.network2;

public interface LogSink {
    void Log(int loglevel, String tag, String content);
}
