// Image pipeline metrics (outside code, under the name the app imports it by): a caller context that collects the metrics of its requests.
package imagemetrics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Passed as the caller context of image requests whose stages are to be timed. A request listener
 * puts each request's metrics here under the request id when the request starts; the caller reads
 * them back once the image is shown.
 */
public class RequestContext {

    private final Map<String, Object> mMetrics = new ConcurrentHashMap<>();

    /** The metrics of this caller's requests by request id. */
    public Map<String, Object> get() {
        return mMetrics;
    }
}
