/*
 * Reports native NSR exceptions as "krn_native_exception" events, tagged with the page container
 * that created the listener.
 */
package krn.nsr;

import com.kuaishou.krn.log.model.KrnLogCommonParams;
import com.kwai.robust.PatchProxy;

import app.version.ExceptionFormatter;

import app.krn.page.MelvaNixContext;

import nsrcore.NsrListener;

import java.lang.ref.WeakReference;

import eventlog.EventLogger;

public class KrnNsrExceptionReporter implements NsrListener {
    /**
     * A weak reference, so the listener does not keep the container alive; once that container is
     * collected, get() returns null and that null is what KrnLogCommonParams receives.
     */
    public WeakReference<MelvaNixContext> containerRef;

    public KrnNsrExceptionReporter(MelvaNixContext container) {
        containerRef = new WeakReference<>(container);
    }

    @Override
    public void handleException(Exception exception) {
        if (PatchProxy.applyVoidOneRefs(exception, this, KrnNsrExceptionReporter.class, "1")) {
            return;
        }

        EventLogger.instance.logEvent("krn_native_exception", new KrnLogCommonParams(containerRef.get(), ExceptionFormatter.format(exception)));
    }
}
