// Dynamic-UI engine's HTTP request contract (outside code): what the engine asks of the host's request object for a script's request.
package tkhttp;

import java.util.Map;

/** One script request: set up, then sent with get or post. */
public interface ContainerListener {
    void init(Map<String, Object> extra);

    void setHost(String host);

    void setScheme(String scheme);

    void setPath(String path);

    /** Values sent as query parameters of the request. */
    void setHeaders(Map<String, String> header);

    void setParams(Map<String, String> params);

    void setTimeout(int timeout);

    /** HTTP headers of the request. */
    void setRequestHeaders(Map<String, String> headers);

    void post(HttpCallback callback);

    void get(HttpCallback callback);

    /** Later results no longer reach the callback. */
    void disableCallback();
}
