/*
 * Delivers a new value to each observer in a list by posting one TaskDispatcher task per observer.
 * Each task holds its observer only through a weak reference and skips delivery if that observer
 * has been collected by the time the task runs.
 */
package state;

import androidx.lifecycle.Observer;

import com.kwai.robust.PatchProxy;

import dispatcher.TaskDispatcher;

import java.lang.ref.WeakReference;
import java.util.List;

public class ObserverNotifier {

    public static <T> void notifyObservers(List<Observer<? super T>> sets, T value) {
        if (PatchProxy.applyVoidTwoRefs(sets, value, null, ObserverNotifier.class, "1")) {
            return;
        }
        for (final Observer<? super T> observer : sets) {
            final WeakReference<Observer<? super T>> ref = new WeakReference<>(observer);
            TaskDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    Observer observer2 = ref.get();
                    if (observer2 != null) {
                        // value is captured when the task is posted, so each observer receives the
                        // value passed in, not whatever is current when the task runs.
                        observer2.onChanged(value);
                    }
                }
            });
        }
    }
}
