// Router module type: one row of the route table (route key and its handler).
package dw;

import q50.RouteHandler;

public class RouteEntry {
    public final String routeKey;
    public final RouteHandler handler;

    public RouteEntry(String routeKey, RouteHandler handler) {
        this.routeKey = routeKey;
        this.handler = handler;
    }
}
