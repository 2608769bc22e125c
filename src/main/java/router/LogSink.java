/*
 * Logging target with info and error levels; the error throwable may be null.
 */
package router;

import androidx.annotation.Nullable;

public interface LogSink {
    void info(String tag, String content);

    void error(String tag, String content, @Nullable Throwable e);
}
