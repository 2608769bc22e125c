/*
 * Handler that reports the route key it serves and processes that route's response.
 */
package router;

import com.kuaishou.merchant.api.router.RouterResponse;

public interface RouterHandler {
    String getRouteKey();

    void handle(RouterResponse result);
}
