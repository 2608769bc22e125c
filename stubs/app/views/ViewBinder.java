// Stand-in for the view-binding helper: finds child views by id and wires click listeners.
package app.views;

import android.view.View;

public final class ViewBinder {

    private ViewBinder() {
    }

    /** The child with that id, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, int id) {
        return root == null ? null : (T) root.findViewById(id);
    }

    /** Sets the listener on the child with that id, if present. */
    public static void setOnClick(View root, View.OnClickListener listener, int id) {
        View view = findView(root, id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
