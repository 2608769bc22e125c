// Outside code (coroutines runtime): work to run when a waiting operation is cancelled.
package cancellation;

public abstract class CancelHandler {
    /** Called once with the cancellation cause, or null. */
    public abstract void onCancel(Throwable cause);

    /** The handler as a one-argument function; the argument is the cause. */
    public abstract Object invoke(Object cause);
}
