/*
 * Receives refresh lifecycle events for a listener: start, scroll with position, fraction and
 * overflow flag, end, complete and cancel. Because the bodies are empty, the listener is never
 * called and no argument, even null, is checked.
 */
package app.refresh2;

import com.kwai.library.widget.refresh.RefreshLayout;

// Default refresh status hooks; each does nothing.
public final class RefreshStatusDispatcher {
    public static void onRefreshComplete(final RefreshLayout.OnRefreshStatusListener listener) {
    }

    public static void onRefreshCancel(final RefreshLayout.OnRefreshStatusListener listener) {
    }

    public static void dispatchRefreshScroll(final RefreshLayout.OnRefreshStatusListener listener, float scrollY,
                                             float fraction, boolean isOverflowing) {
    }

    public static void onRefreshEnd(final RefreshLayout.OnRefreshStatusListener listener) {
    }

    public static void onRefreshStart(final RefreshLayout.OnRefreshStatusListener listener) {
    }
}
