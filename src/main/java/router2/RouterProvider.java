/*
 * Produces a Router for each RouteRequest it is given.
 */
package router2;

public interface RouterProvider {
  Router createRouter(RouteRequest request);
}
