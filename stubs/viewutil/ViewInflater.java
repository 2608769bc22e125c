// View inflation helper of the app framework (outside code): inflates a layout for a parent or a context.
package viewutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates layouts: under a parent (not attached) or standalone from a context. */
public final class ViewInflater {
    private ViewInflater() {}

    /** Inflates {@code layout} with {@code parent}'s layout params, without attaching it. */
    public static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** Inflates {@code layout} with no parent. */
    public static View inflate(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }
}
