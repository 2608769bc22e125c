/*
 * Posts a deferred bind of a LoadStateObserver to the shared TaskScheduler instead of binding
 * during the caller's own work.
 */
package app.page6;

import app.scheduler.TaskScheduler;

import com.kwai.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class DelayedUnbinder {
    public static void scheduleUnbind(LoadStateObserver presenter) {
        if (PatchProxy.applyVoidOneRefs(presenter, null, DelayedUnbinder.class, "1")) {
            return;
        }
        // Holding the observer weakly lets it be collected before the task runs; a cleared
        // reference turns the task into a no-op.
        final WeakReference<LoadStateObserver> reference = new WeakReference<>(presenter);
        TaskScheduler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                LoadStateObserver observer = reference.get();
                // Skips observers whose bound flag is already set, including any passed through
                // reset, so bind is not repeated for them.
                if (observer != null && !observer.isBound()) {
                    observer.bind();
                }
            }
        });
    }
}
