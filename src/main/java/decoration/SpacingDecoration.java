/*
 * Base item decoration holding the horizontal and vertical spacing and the includeEdge flag, and
 * routing each child through getItemOffsets. The first leadingOffset positions go to
 * applyLeadingEdge and the last trailingOffset positions to applyTrailingEdge; every other item
 * reaches applyItemOffset with its position shifted so the first ordinary item is 0. The edge
 * hooks and applyItemOffset do nothing here unless a subclass overrides them.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表间隔(可指定首尾部分)
 */
public abstract class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int horizontalSpacing, verticalSpacing;
    /**
     * 是否包含边缘间隔
     */
    public final boolean includeEdge;

    /**
     * Count of items at the start routed to applyLeadingEdge; 0 or less turns the check off.
     */
    public int leadingOffset;

    /**
     * Count of items at the end routed to applyTrailingEdge; 0 or less turns the check off.
     */
    public int trailingOffset;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
    }

    public void setTrailingOffset(int trailingOffset) {
        this.trailingOffset = trailingOffset;
    }

    public void setLeadingOffset(int leadingOffset) {
        this.leadingOffset = leadingOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (leadingOffset > 0 && position < leadingOffset) {
            applyLeadingEdge(outRect);
            return;
        }
        if (trailingOffset > 0) {
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            // Without an adapter the item count is unknown, so the method returns leaving outRect
            // unchanged.
            if (adapter == null) {
                return;
            }
            int itemCount = adapter.getItemCount();
            // Example: 10 items, trailingOffset 2, so positions 8 and 9 take the trailing path.
            if (position >= itemCount - trailingOffset) {
                applyTrailingEdge(outRect);
                return;
            }
        }
        // Example: leadingOffset 1 makes adapter position 1 arrive as 0, so subclasses see
        // ordinary items counted from 0.
        if (leadingOffset > 0) {
            // 只取前面leadingOffset个RecyclerViewHolder为Leading类型，所以不难理解，这里需要保证position从0开始
            position = Math.max(0, position - leadingOffset);
        }
        applyItemOffset(outRect, view, parent, state, position);
    }

    public void applyLeadingEdge(@NonNull Rect outRect) {
    }

    public void applyTrailingEdge(@NonNull Rect outRect) {
    }

    /**
     * 返回该position距离上一个有间隔的item的间隔
     *
     * @param position position
     * @return 间隔
     */
    public abstract int getSpacingBefore(@NonNull RecyclerView parent, int position);

    /**
     * 返回该position距离下一个有间隔的item的间隔
     *
     * @param position position
     * @return 间隔
     */
    public abstract int getSpacingAfter(@NonNull RecyclerView parent, int position);

    public void applyItemOffset(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state, int position) {

    }

}
