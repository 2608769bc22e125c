// Outside code: the UI utility library's view helpers (here: inflating a layout into a parent).
package viewutils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

public final class StatusBarUtils {

    private StatusBarUtils() {}

    /** Inflates the layout with the parent's layout params, attaching it when asked. */
    public static View inflate(@NonNull ViewGroup parent, @LayoutRes int layoutId, boolean attachToParent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attachToParent);
    }
}
