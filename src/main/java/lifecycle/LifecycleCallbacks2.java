/*
 * Base class with an empty handler for each lifecycle event, each taking the owner, so a subclass
 * overrides only the events it needs.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;

public abstract class LifecycleCallbacks2 {

    /**
     * 生命周期回调
     */
    public void onCreate(LifecycleOwner owner) {
    }

    public void onStart(LifecycleOwner owner) {
    }

    public void onResume(LifecycleOwner owner) {
    }

    public void onPause(LifecycleOwner owner) {
    }

    public void onStop(LifecycleOwner owner) {
    }

    public void onDestroy(LifecycleOwner owner) {
    }

}
