package com.kwai.plugin.dva.work;

/**
 * How urgently a plugin's work runs: a higher priority value runs first, and IMMEDIATE skips the
 * queue.
 */
public enum TaskPriority {
    IMMEDIATE(100),
    HIGH(10),
    NORMAL(5),
    LOW(1);

    public final int priority;

    TaskPriority(int priority) {
        this.priority = priority;
    }
}
