/*
 * Process lifecycle observer that, on ON_START, starts PerformanceMonitor and then unregisters
 * itself, so later foregrounds do not start it again. It must be added to ProcessLifecycleOwner's
 * lifecycle for the callback to fire. The static initialized and sdkHelper fields are not used
 * here.
 */
package kuaishou.perf.sdk;

import androidx.annotation.MainThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.perf.InitParams;
import app.perf.PerformanceMonitor;

public class DefaultInitilizer implements LifecycleObserver {

    public static boolean initialized;

    public static InitParams sdkHelper;

    @MainThread
    public final void removeLifecycleObserver(LifecycleObserver lifecycleObserver) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onForeground() {
        PerformanceMonitor.getInstance().start();
        // 移除生命周期监听
        removeLifecycleObserver(DefaultInitilizer.this);
    }

}
