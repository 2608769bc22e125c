package util.thread;

/**
 * Runnable that catches and prints any Throwable thrown by {@link #doRun()}.
 */
@Deprecated
public abstract class SafeRunnable implements Runnable {
    /**
     * run is final, so subclasses cannot bypass the catch. Failures, including Errors, never reach
     * the thread's uncaught handler.
     */
    @Override
    public final void run() {
        try {
            doRun();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public abstract void doRun();
}
