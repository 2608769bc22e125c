/*
 * Receives each dispatched line with its numeric level, tag and message.
 */
package app.log12;

public interface LogSink {
    void Log(int level, String tag, String msg);
}
