/*
 * Item decoration for single-lane lists that puts the configured spacing between items on the main
 * axis and, with includeEdge, also on both cross-axis sides. Orientation comes from
 * isVerticalLayout, and only position 0 gets the leading edge gap.
 */
package decoration;

import static layoututil.LayoutOrientations.isVerticalLayout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性间隔(可指定边缘部分)
 */
public class LinearSpacingDecoration extends SpacingDecoration {

    public LinearSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        super(horizontalSpacing, verticalSpacing, includeEdge);
    }

    @Override
    public int getSpacingBefore(@NonNull RecyclerView parent, int position) {
        return includeEdge ? (isVerticalLayout(parent.getLayoutManager()) ? verticalSpacing : horizontalSpacing) : 0;
    }

    @Override
    public int getSpacingAfter(@NonNull RecyclerView parent, int position) {
        if (isVerticalLayout(parent.getLayoutManager())) {
            // Mirrors applyItemOffset: with includeEdge only position 0 has spacing ahead of it;
            // without it every item after the first does.
            return includeEdge ? (position == 0 ? verticalSpacing : 0) : (position > 0 ? verticalSpacing : 0);
        } else {
            return includeEdge ? (position == 0 ? horizontalSpacing : 0) : (position > 0 ? horizontalSpacing : 0);
        }
    }

    @Override
    public void applyItemOffset(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state, int position) {
        if (isVerticalLayout(parent.getLayoutManager())) {
            if (includeEdge) {
                // Each item owns its bottom gap and position 0 also a top gap, so three items with
                // spacing 10 get 10 above, between each pair and below.
                outRect.right = outRect.left = horizontalSpacing;
                outRect.bottom = verticalSpacing;
                if (position == 0) {
                    outRect.top = verticalSpacing;
                }
            } else {
                // Only the gap above each later item is set, so no spacing appears at the start or
                // end.
                if (position > 0) {
                    outRect.top = verticalSpacing;
                }
            }
        } else {
            if (includeEdge) {
                outRect.bottom = outRect.top = verticalSpacing;
                outRect.right = horizontalSpacing;
                if (position == 0) {
                    outRect.left = horizontalSpacing;
                }
            } else {
                if (position > 0) {
                    outRect.left = horizontalSpacing;
                }
            }
        }
    }
}
