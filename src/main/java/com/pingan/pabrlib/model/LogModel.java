/*
 * Immutable log entry, stamped with the wall-clock time when it is constructed.
 */
package com.pingan.pabrlib.model;

/** One line of the SDK's visual log. */
public class LogModel {
    public final long time;
    public final String level;
    public final String tag;
    public final String message;

    public LogModel(String level, String tag, String message) {
        this.time = System.currentTimeMillis();
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String toString() {
        return level + "/" + tag + ": " + message;
    }
}
