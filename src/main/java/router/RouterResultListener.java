/*
 * Single-method listener that receives a router response.
 */
package router;

import com.kuaishou.merchant.api.router.RouterResponse;

public interface RouterResultListener {
    void onResponse(RouterResponse response);
}
