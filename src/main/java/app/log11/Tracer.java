/*
 * Contract for a logging backend: open prepares it for a process on a handler thread, log writes
 * one entry, flush and close manage buffered output, and getLogLevel reports the configured level.
 */
package app.log11;

import android.content.Context;
import android.os.HandlerThread;

public interface Tracer {
    void open(HandlerThread handlerThread, String processName, Context context);

    void close();

    void flush(boolean sync);

    int getLogLevel();

    void log(int level, String tag,
                   String prefix, Throwable tr, long tid, long lineNumber, String text);
}
