/*
 * Read-only view of an HTTP request's URL, timeouts, headers and parameters.
 */
package http;

import android.os.Bundle;

public interface Request2 {
    public int getConnectTimeout();

    public int getReadTimeout();

    public Bundle getHeaders();

    public Bundle getParams();

    public String getUrl();
}
