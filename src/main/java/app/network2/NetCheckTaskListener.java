package app.network2;

/**
 * Listener of one network-check task that a NetChecker runs; passed on with the task.
 */
public interface NetCheckTaskListener {
}
