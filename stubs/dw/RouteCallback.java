// Router module type: told whether the page for a URL was opened.
package dw;

public interface RouteCallback {
    void onRouteResult(String url, boolean success);
}
