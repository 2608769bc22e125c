/*
 * Spaces the items of a linear RecyclerView and paints the gaps. getItemOffsets reserves size
 * pixels after every item but the adapter's last, below it in a vertical list or to its right
 * otherwise. onDraw then fills those strips with the paint's colour beneath the items, so both
 * methods must agree on orientation and size.
 */
package itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of the given size between the items of a linear list, filled with the colour (0 leaves it
 * transparent). No gap follows the last item.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    /** orientation is a LinearLayoutManager orientation; size is in pixels. */
    public ItemDividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item is judged by adapter position against the state's item count, so it never
        // gets a trailing gap wherever the list is scrolled.
        boolean last = position == state.getItemCount() - 1;
        if (last) {
            outRect.setEmpty();
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            // Any orientation other than VERTICAL is treated as horizontal and puts the gap to the
            // right.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A colour of 0 is fully transparent, so drawing is skipped while the offsets still keep
        // the gaps.
        if (paint.getColor() == 0) {
            return;
        }
        // Stripes start at each child's bottom or right edge to match the offsets; the last
        // attached child is left out, so five children on screen get four stripes.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
