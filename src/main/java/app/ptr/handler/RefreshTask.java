/*
 * Runnable that runs at most once per cycle and afterwards only replays its end callback. Its
 * state goes from idle to started on start, to finished on finish, and back to idle on reset.
 * Subclasses supply run, and finish marks the work done and runs the end callback.
 */
package app.ptr.handler;

public abstract class RefreshTask implements Runnable {
    public static final byte STATE_FINISHED = 2;
    public static final byte STATE_IDLE = 0;
    public static final byte STATE_STARTED = 1;
    public Runnable endCallback;
    public byte state = 0;

    public void reset() {
        this.state = STATE_IDLE;
    }

    public void finish() {
        // The callback runs before the state changes, so inside it the task is not yet finished.
        if (this.endCallback != null) {
            this.endCallback.run();
        }
        this.state = STATE_FINISHED;
    }

    public void setEndCallback(Runnable runnable) {
        this.endCallback = runnable;
    }

    public void start() {
        startWith(null);
    }

    public void startWith(Runnable endCallback) {
        // A null argument keeps any earlier callback.
        if (endCallback != null) {
            this.endCallback = endCallback;
        }
        switch (this.state) {
            case STATE_IDLE /*0*/:
                this.state = STATE_STARTED;
                // Runs synchronously on the caller's thread.
                run();
                break;
            case STATE_FINISHED /*2*/:
                // Already finished: the callback runs again right away and the task is not rerun.
                finish();
                break;
            // While started, a second start is ignored.
            default:
        }
    }
}
