/*
 * Callback for four lifecycle events: foreground, background, paused and stopped.
 */
package monitor;

public interface LifecycleListener {
    void onForeground();

    void onBackground();

    void onPaused();

    void onStopped();
}
