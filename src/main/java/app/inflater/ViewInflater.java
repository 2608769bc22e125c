/*
 * Hands layout inflation to app.view.ViewInflater with unchanged arguments, so callers of this
 * package get the same behaviour.
 */
package app.inflater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates layouts; the same as {@link app.view.ViewInflater}. */
public final class ViewInflater {

    /**
     * Static-only helper, never instantiated.
     */
    private ViewInflater() {
    }

    public static View inflate(LayoutInflater inflater, int layoutId, ViewGroup root, boolean attachToRoot) {
        return app.view.ViewInflater.inflate(inflater, layoutId, root, attachToRoot);
    }
}
