// Stand-in for KRN page close handler: decides how a React Native page closes.
package bv;

/**
 * The host a React Native page asks to close it (a dialog dismisses itself, for example). True
 * means the close was handled; otherwise the page's activity finishes.
 */
public interface CloseHandler {
    /** Closes on a back request; fromSystem tells a system back from one the page asked for. */
    boolean onBackPressed(boolean fromSystem);

    /** Closes the page; delay is whether the exit may animate. */
    default boolean handleClose(boolean delay) {
        return onBackPressed(delay);
    }
}
