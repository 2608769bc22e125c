// Stand-in for the shared status bar helpers: an empty placeholder row for unknown list items.
package utils;

import android.view.View;
import android.view.ViewGroup;

public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** An empty, zero-height view for a list row that has nothing to show. */
    public static View createView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }
}
