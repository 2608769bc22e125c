package interceptor;

/**
 * An interceptor that a route names for its own requests.
 */
public interface RouteInterceptor extends Interceptor {
}
