// Router module type: a handler that opens the page for a matched URL.
package q50;

public interface RouteHandler {
    /** Opens the page; returns whether it was handled. */
    boolean handle(RouteContext context);

    default boolean isEnabled() {
        return true;
    }

    default String getName() {
        return getClass().getName();
    }
}
