package holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

/**
 * A block of code that yields an {@code R} when it runs, as handed to contract declarations.
 * Also holds the view helper that takes a view out of its parent before it is added elsewhere.
 */
public interface ActivityHolder<R> {

    R invoke();

    /** Removes {@code view} from its parent group, if it has one. */
    static void detachFromParent(@Nullable View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
