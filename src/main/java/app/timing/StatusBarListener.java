package app.timing;

import com.kwai.yoda.model.StatusBarParams;

/**
 * Told when a web page asks for a status bar style. Implementations override one of the two
 * forms; updateStatusBar hands on to applyParams.
 */
public interface StatusBarListener {
    default void updateStatusBar(StatusBarParams params) {
        applyParams(params);
    }

    default void applyParams(StatusBarParams params) {
    }

    /** The short name the container's callers use. */
    default void a(StatusBarParams params) {
        updateStatusBar(params);
    }
}
