// Router module type: collects result listeners of one routing request and tells them how it ended.
package q50;

import com.kuaishou.merchant.api.router.ResultListener;

import java.util.ArrayList;
import java.util.List;

import dw.RouteCallback;

public class RouteResult {
    private final List<ResultListener> listeners = new ArrayList<>();
    private boolean done;

    /** Adds a listener; null is ignored, so callers may pass optional listeners. */
    public void setListener(ResultListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void fail(String url, String message) {
        if (done) {
            return;
        }
        done = true;
        String text = message + " url: " + url;
        for (ResultListener listener : listeners) {
            listener.onResult(false, text, null);
        }
    }

    public void finish(RouteContext context, RouteHandler handler, boolean success) {
        if (done) {
            return;
        }
        done = true;
        String url = context != null && context.getUri() != null ? context.getUri().toString() : null;
        String message = success ? null
                : (handler == null ? "no handler for url: " + url : handler.getName() + " failed for url: " + url);
        for (ResultListener listener : listeners) {
            listener.onResult(success, message, null);
        }
        RouteCallback callback = context != null ? context.getCallback() : null;
        if (callback != null) {
            callback.onRouteResult(url, success);
        }
    }
}
