/*
 * Declares the callbacks for creation, pause, stop, resume and destruction.
 */
package app.lifecycle2;

public interface ActivityLifecycle {
    public void onCreate();
    public void onPause();
    public void onStop();
    public void onResume();
    public void onDestroy();
}
