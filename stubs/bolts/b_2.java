// Bolts tasks library (outside code): a task that finishes once, with a result, an error or as cancelled.
package bolts;

public class b_2<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private boolean cancelled;
    private TResult result;
    private Exception error;

    public b_2() {
    }

    /** Finishes the task as cancelled; false when it had already finished. */
    public boolean u() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            cancelled = true;
            lock.notifyAll();
            return true;
        }
    }

    /** Finishes the task with an error; false when it had already finished. */
    public boolean v(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            error = e;
            lock.notifyAll();
            return true;
        }
    }

    /** Finishes the task with a result; false when it had already finished. */
    public boolean w(TResult value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            lock.notifyAll();
            return true;
        }
    }
}
