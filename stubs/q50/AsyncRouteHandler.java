// Router module type: a handler that reports its result later through a callback.
package q50;

public interface AsyncRouteHandler extends RouteHandler {
    void handleAsync(RouteContext context, ResultCallback callback);

    @Override
    default boolean handle(RouteContext context) {
        final boolean[] result = new boolean[1];
        handleAsync(context, success -> result[0] = success);
        return result[0];
    }
}
