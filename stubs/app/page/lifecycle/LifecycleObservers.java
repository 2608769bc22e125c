// Stand-in for the page framework's lifecycle helper: adds or removes an observer on a lifecycle
// owner that is held weakly (nothing happens once the owner is gone).
package app.page.lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public final class LifecycleObservers {

    private LifecycleObservers() {
    }

    public static void addObserver(LifecycleObserver observer, WeakReference<LifecycleOwner> owner) {
        LifecycleOwner lifecycleOwner = owner == null ? null : owner.get();
        if (observer != null && lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(observer);
        }
    }

    public static void removeObserver(LifecycleObserver observer, WeakReference<LifecycleOwner> owner) {
        LifecycleOwner lifecycleOwner = owner == null ? null : owner.get();
        if (observer != null && lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(observer);
        }
    }
}
