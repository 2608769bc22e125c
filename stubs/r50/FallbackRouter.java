// Router module type: opens a URL that no handler took.
package r50;

import q50.RouteContext;

public interface FallbackRouter {
    boolean fallback(RouteContext context);
}
