/*
 * Holds a mutable interceptor list and a replaceable fallback interceptor, which starts out as a
 * new ActivityLauncher.
 */
package router2;

import activity.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public final class Router {

  public static final String TAG = "Router";

  public final List<RouteInterceptor> interceptors = new ArrayList<>();

  public RouteInterceptor fallbackInterceptor = new ActivityLauncher();

}
