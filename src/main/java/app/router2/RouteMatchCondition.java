/*
 * Route handler that forwards each request's activity, URI and data extras to a new
 * KrnRouteInterceptor and returns its answer, or false for a null request. isAsync and getName use
 * RouteHandlerDefaults.
 */
package app.router2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.router3.KrnRouteInterceptor;

import org.jetbrains.annotations.Nullable;

import routing.RouteHandler;
import routing.RouteHandlerDefaults;
import routing.RouteRequest;

public final class RouteMatchCondition implements RouteHandler {
    @Override
    public boolean handle(@Nullable RouteRequest routeRequest) {
        // A PatchProxy value other than the PatchProxyResult.class sentinel is returned as the
        // handled flag instead.
        Object applyOneRefs = PatchProxy.applyOneRefs(routeRequest, this, RouteMatchCondition.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // A fresh interceptor is created for each call, so nothing carries over between requests.
        KrnRouteInterceptor krnRouteInterceptor = new KrnRouteInterceptor();
        if (routeRequest != null) {
            return krnRouteInterceptor.handleWithExtras(routeRequest.getActivity(), routeRequest.getUri(), routeRequest.getData().getExtras());
        }
        return false;
    }

    @Override
    public boolean isAsync() {
        return RouteHandlerDefaults.isAsync(this);
    }

    @Override
    public String getName() {
        return RouteHandlerDefaults.getName(this);
    }
}
