// Stand-in for the location SDK's network request (its transport to the location servers): a
// request tells its URL, headers, content type, parameters and body. No location server is reached
// here, so a request names no URL of its own.
package app.location;

import java.util.Map;

public abstract class RequestBase {

    public abstract Map<String, String> getHeaders();

    public abstract String getContentType();

    /** The URL the request goes to; none of its own here. */
    public String getRequestUrl() {
        return null;
    }

    public abstract Map<String, String> getParams();

    public abstract byte[] getBody();
}
