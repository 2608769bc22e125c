package common;

import android.view.View;

import androidx.annotation.Nullable;

/** View lookup that tolerates a missing root. */
public final class ViewBinder {

    private ViewBinder() {
    }

    @Nullable
    public static View findView(@Nullable View root, int id) {
        return root == null ? null : root.findViewById(id);
    }
}
