/*
 * Disposes an RxJava Disposable only when it is non-null and not yet disposed, unless a PatchProxy
 * hook reports it handled the call.
 */
package app.common;

import com.kwai.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class DisposableUtils {
    public static final void disposeQuietly(Disposable disposable) {
        if (!PatchProxy.applyVoidOneRefs(disposable, null, DisposableUtils.class, "2")) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

        }
    }
}
