/*
 * Declares how an owner registers StateLiveData observers in three named modes and RxJava
 * disposables; the modes share one signature shape and differ only in name and annotation.
 */
package lifecycle2;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.Observer;

import state.StateLiveData;

import io.reactivex.disposables.Disposable;

public interface LifecycleObserverRegistryApi {
    <T> void observeLifecycle(@NonNull StateLiveData<T> stateLiveData,
                              @NonNull Observer<T> observer);

    /**
     * A lint hint for main-thread callers, not a runtime check.
     */
    @UiThread
    <T> void observeOnUi(@NonNull StateLiveData<T> stateLiveData,
                         @NonNull Observer<T> observer);

    <S> void observeAlways(@NonNull StateLiveData<S> stateLiveData,
                           @NonNull Observer<S> observer);

    void addDisposable(@NonNull Disposable disposable);
}
