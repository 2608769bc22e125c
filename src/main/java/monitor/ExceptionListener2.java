/*
 * Single-method callback that is handed a Throwable to react to.
 */
package monitor;

public interface ExceptionListener2 {
    void onException(Throwable throwable);
}
