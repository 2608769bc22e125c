package router2;

import android.content.Context;

import com.velbeno.page.router.Source;

public interface RouteInterceptor {

  /**
   * Called to intercept the {@link RouteChain}.
   *
   * @param chain the chain of the application.
   */
  void intercept(RouteChain chain);

  /**
   * A interface represents the chain of the application intent.
   *
   * @see RouteInterceptor#intercept(RouteChain)
   */
  interface RouteChain {

    /**
     * Later calls to getRequest return the request set here.
     */
    void setRequest(RouteRequest request);

    RouteRequest getRequest();

    /**
     * Returns only values permitted by the Source.From annotation.
     */
    @Source.From
    int source();

    Context context();
  }
}
