/*
 * Wraps a Runnable so that any Exception it throws is handed to the VaderLogger and swallowed, and
 * the running thread carries on; an Error is not caught.
 */
package concurrent;

import com.kwai.robust.PatchProxy;

import vader.VaderLogger;

public class ReportingRunnable implements Runnable {

    public final VaderLogger errorHandler;
    public final Runnable delegate;

    public ReportingRunnable(VaderLogger errorHandler, Runnable delegate) {
        this.errorHandler = errorHandler;
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if (PatchProxy.applyVoid(null, this, ReportingRunnable.class, "1")) {
            return;
        }
        try {
            delegate.run();
        } catch (Exception e) {
            errorHandler.logException(e);
        }
    }

}
