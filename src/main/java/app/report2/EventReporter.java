/*
 * Callbacks that report a named event with optional state, a timing value for a task, and whether
 * a task is beginning.
 */
package app.report2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventReporter {

    void reportEvent(@NotNull String event, @Nullable String state);

    void reportTiming(long time, @Nullable String taskName);

    void reportFlag(boolean isBeginning, @Nullable String taskName);
}
