package util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Finds a view by id below a root without failing on a missing root.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Null when the root is null or has no such view. */
    public static <T extends View> T findView(@Nullable View root, @IdRes int id) {
        return root == null ? null : root.findViewById(id);
    }
}
