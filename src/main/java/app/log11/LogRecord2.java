/*
 * Mutable log entry meant for reuse through RecordPool: populate fills it, and recycle resets
 * every field and marks it free again. The available flag records ownership, and the pool claims
 * it with compare-and-set.
 */
package app.log11;

import java.util.concurrent.atomic.AtomicBoolean;

public class LogRecord2 {

    public int level;
    public String prefix;
    public String message;
    public Throwable throwable;
    public String tag;
    public long timestamp;
    /**
     * true means the pool may hand the record out; false means a caller holds it.
     */
    public final AtomicBoolean available = new AtomicBoolean(true);
    /**
     * -1 stands for no line number, and recycle restores it.
     */
    public int lineNumber = -1;

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getTag() {
        return tag;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void recycle() {
        // Fields are cleared before available is set, so whoever claims the record next never sees
        // the previous entry's data.
        populate(0, null, null, null, null, -1, 0);
        available.set(true);
    }

    public void populate(int level, String prefix, String message, Throwable throwable, String tag, int lineNumber, long timestamp) {
        this.level = level;
        this.prefix = prefix;
        this.message = message;
        this.throwable = throwable;
        this.tag = tag;
        this.lineNumber = lineNumber;
        this.timestamp = timestamp;
    }

}
