package app.ui;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Finds child views by id. */
public final class ViewBinder {
    private ViewBinder() {}

    /** The view with id under root, or null when root is null or has none. */
    @Nullable
    public static <T extends View> T findView(@Nullable View root, @IdRes int id) {
        return root == null ? null : root.findViewById(id);
    }
}
