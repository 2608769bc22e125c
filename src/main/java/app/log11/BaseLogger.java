/*
 * Filters log calls before handing them to a subclass: log drops a call when the logger is
 * disabled or when the level mask lacks any bit of the call's level flag, and otherwise passes
 * every argument on to writeLog. The mask, the enabled switch and the formatter are settable
 * fields. The level and enabled fields are volatile, so a change made on another thread is seen by
 * the next log call.
 */
package app.log11;

import com.kwai.robust.PatchProxy;

public abstract class BaseLogger {
    public volatile int level = 63;
    public volatile boolean enabled = true;
    public LogFormatter formatter = LogFormatter.INSTANCE;

    public BaseLogger() {
        // 63: all level flags (1 | 2 | 4 | 8 | 16 | 32)
        this(63, true, LogFormatter.INSTANCE);
    }

    public BaseLogger(int vLevel, boolean vEnabled, LogFormatter vFormatter) {
        setLevel(vLevel);
        setEnabled(vEnabled);
        setFormatter(vFormatter);
    }

    public LogFormatter getFormatter() {
        return formatter;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    public void setFormatter(LogFormatter newFormatter) {
        formatter = newFormatter;
    }

    public void setLevel(int newLevel) {
        level = newLevel;
    }

    public void log(int logLevel, String threadName, int threadId, long time, String tag, String message, Throwable throwable) {
        if (PatchProxy.isSupport(BaseLogger.class)
                && PatchProxy.applyVoid(new Object[]{logLevel, threadName, threadId, time, tag, message, throwable}, this, BaseLogger.class, "2")) {
            return;
        }
        if (isEnabled()) {
            // The check passes only when every bit of logLevel is in the mask. With level 48 (16 |
            // 32), a call at 16 is written, while a call at 4 gives 48 & 4 = 0 and is dropped.
            if (LogUtils.isFlagSet(level, logLevel)) {
                try {
                    writeLog(logLevel, threadName, threadId, time, tag, message, throwable);
                } catch (OutOfMemoryError ome) {
                    ome.printStackTrace();
                }
            }
        }
    }

    public abstract void writeLog(int level, String threadName, int threadId, long time, String tag, String message, Throwable throwable);

    public abstract void writeText(String text);
}
