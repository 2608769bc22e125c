// View lookup helper (outside code): finds a child view by id or by id name.
package views;

import android.view.View;

import androidx.annotation.Nullable;

public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    public static View findView(@Nullable View root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    /** Finds a child by its id name (as in R.id.name); null when there is no such id. */
    @Nullable
    public static View findView(@Nullable View root, @Nullable String idName) {
        if (root == null || idName == null || idName.isEmpty()) {
            return null;
        }
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}
