/*
 * Collects StateLiveData observer pairs and RxJava disposables so that one release call undoes
 * them. The three observe methods do the same bookkeeping: each files the observer under its live
 * data in a lazily created multimap and does not attach it itself. release then calls
 * removeObserver for each stored pair, clears the map, and disposes and drops the disposable
 * container.
 */
package lifecycle2;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.google.common.collect.ArrayListMultimap;
import com.kwai.robust.PatchProxy;

import state.StateLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import com.google.common.collect.Multimap;

public class LifecycleObserverRegistry implements LifecycleObserverRegistryApi {
    /**
     * ArrayListMultimap keeps duplicate pairs, so registering one observer twice on the same data
     * stores two entries and release removes it twice.
     */
    public Multimap<StateLiveData<?>, Observer> observerMap;
    /**
     * Null until the first addDisposable, and null again after release.
     */
    public CompositeDisposable disposables;

    @Override
    public <T> void observeLifecycle(@NonNull StateLiveData<T> stateLiveData,
                                     @NonNull Observer<T> observer) {
        if (PatchProxy.applyVoidTwoRefs(stateLiveData, observer, this, LifecycleObserverRegistry.class, "1")) {
            return;
        }
        // Created lazily, so a registry that never observes allocates no map.
        if (observerMap == null) {
            observerMap = ArrayListMultimap.create();
        }
        observerMap.put(stateLiveData, observer);
    }

    @Override
    public <T> void observeOnUi(@NonNull StateLiveData<T> stateLiveData,
                                @NonNull Observer<T> observer) {
        if (PatchProxy.applyVoidTwoRefs(stateLiveData, observer, this, LifecycleObserverRegistry.class, "2")) {
            return;
        }
        if (observerMap == null) {
            observerMap = ArrayListMultimap.create();
        }
        observerMap.put(stateLiveData, observer);
    }

    @Override
    public <T> void observeAlways(@NonNull StateLiveData<T> stateLiveData, @NonNull Observer<T> observer) {
        if (PatchProxy.applyVoidTwoRefs(stateLiveData, observer, this, LifecycleObserverRegistry.class, "3")) {
            return;
        }
        if (observerMap == null) {
            observerMap = ArrayListMultimap.create();
        }
        observerMap.put(stateLiveData, observer);
    }

    @Override
    public void addDisposable(@NonNull Disposable disposable) {
        if (PatchProxy.applyVoidOneRefs(disposable, this, LifecycleObserverRegistry.class, "4")) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this, LifecycleObserverRegistry.class, "5")) {
            return;
        }
        if (observerMap != null) {
            for (Map.Entry<StateLiveData<?>, Observer> entry : observerMap.entries()) {
                entry.getKey().removeObserver(entry.getValue());
            }
            // The map is emptied but kept, so the registry can collect new pairs after release.
            observerMap.clear();
        }
        if (disposables != null) {
            disposables.dispose();
            // A disposed CompositeDisposable disposes anything added later at once, so nulling it
            // makes the next addDisposable build a working container.
            disposables = null;
        }
    }
}
