// Outside code (the Rx view-binding helpers): a view's clicks as an Observable.
package rxview;

import android.os.Looper;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.android.MainThreadDisposable;

public final class MediaSourceManager {
    private MediaSourceManager() {
    }

    /** Emits once per click while subscribed; subscribe on the main thread. Disposing removes the listener. */
    public static Observable<Object> clicks(final View view) {
        return Observable.create(emitter -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                emitter.onError(new IllegalStateException("clicks must be subscribed on the main thread"));
                return;
            }
            view.setOnClickListener(v -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(v);
                }
            });
            emitter.setDisposable(new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    view.setOnClickListener(null);
                }
            });
        });
    }
}
