package binding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

/** Looks up the widgets of an inflated view by id. */
public final class ViewBindUtils {
    private ViewBindUtils() {
    }

    /** The view with that id under root; throws when the layout has none, as a missing widget is a layout bug. */
    @NonNull
    public static <T extends View> T bindWidget(@NonNull View root, @IdRes int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("no view with id 0x" + Integer.toHexString(id) + " in " + root);
        }
        return view;
    }
}
