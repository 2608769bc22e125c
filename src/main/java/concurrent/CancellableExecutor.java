package concurrent;

/** An executor that can drop all of its queued tasks that have not started yet. */
public interface CancellableExecutor {

    /** Drops every queued task that has not started; a running task finishes. */
    void cancelAll();
}
