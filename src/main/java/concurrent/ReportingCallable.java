/*
 * Wraps a Callable so that an Exception thrown by it goes to the VaderLogger and becomes a null
 * result instead of reaching the caller; an Error still propagates.
 */
package concurrent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.concurrent.Callable;

import vader.VaderLogger;

public class ReportingCallable<V> implements Callable<V> {

    public final VaderLogger errorHandler;
    public final Callable<V> delegate;

    public ReportingCallable(VaderLogger errorHandler, Callable<V> delegate) {
        this.errorHandler = errorHandler;
        this.delegate = delegate;
    }

    @Override
    public V call() throws Exception {
        Object result = PatchProxy.apply(null, this, ReportingCallable.class, "1");
        if (result != PatchProxyResult.class) {
            return (V) result;
        }
        try {
            return delegate.call();
        } catch (Exception e) {
            errorHandler.logException(e);
            // A caller waiting on this result, such as a Future, cannot tell this null from a real
            // null result.
            return null;
        }
    }

}
