// Router module type: may take over URLs it matches before the handler runs.
package r50;

import q50.ResultCallback;

public interface Interceptor {
    boolean matches(String url);

    void intercept(String url, ResultCallback callback);
}
