/*
 * Adds spacing only along the scroll axis: each item gets space before it, and the last item also
 * gets space after it. The cross-axis offsets are never set.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a linear list: startSpace before the first item, endSpace after the last and
 * itemSpace between items, along the list's orientation (0 horizontal, 1 vertical).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int startSpace;
    private final int endSpace;
    private final int itemSpace;

    public SpaceItemDecoration(int orientation, int startSpace, int endSpace, int itemSpace) {
        this.orientation = orientation;
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // An item being removed or not yet bound has no adapter position, so it gets no added
        // space.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        // With 3 items, startSpace 16, itemSpace 8 and endSpace 24, item 0 gets 16 before, item 1
        // gets 8 before, and item 2 gets 8 before and 24 after.
        int before = position == 0 ? startSpace : itemSpace;
        // A single item is both first and last, so it gets startSpace before and endSpace after.
        int after = position == count - 1 ? endSpace : 0;
        // Any orientation other than HORIZONTAL (0) is laid out as vertical.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before;
            outRect.right = after;
        } else {
            outRect.top = before;
            outRect.bottom = after;
        }
    }
}
