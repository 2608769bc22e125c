/*
 * Disposes an RxJava Disposable, doing nothing when it is null or already disposed; dispose only
 * forwards to disposeQuietly.
 */
package app.util;

import com.kwai.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

public class DisposableUtils {

    public static final void disposeQuietly(Disposable disposable) {
        // The PatchProxy check runs first, so a call it handles skips even the null test.
        if (PatchProxy.applyVoidOneRefs(disposable, null, DisposableUtils.class, "2") || disposable == null || disposable.isDisposed()) {
            return;
        }
        disposable.dispose();
    }

    /** Same as {@link #disposeQuietly(Disposable)}. */
    public static void dispose(Disposable disposable) {
        disposeQuietly(disposable);
    }

}
