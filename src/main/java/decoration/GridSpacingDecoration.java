/*
 * Item decoration that spaces items in a grid of spanCount lanes, in either orientation as
 * reported by isVerticalLayout. The lane is position modulo spanCount, and the cross-axis spacing
 * is split across each lane's two sides so every gap between neighbours adds up to the full
 * spacing. With includeEdge the outer edges and first line get spacing too; without it only inner
 * gaps do.
 */
package decoration;

import static layoututil.LayoutOrientations.isVerticalLayout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间隔(可指定边缘部分)
 */
public class GridSpacingDecoration extends SpacingDecoration {

    /**
     * Number of lanes; must be non-zero, since positions are divided by it.
     */
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing,
                                 boolean includeEdge) {
        super(horizontalSpacing, verticalSpacing, includeEdge);
        this.spanCount = spanCount;
    }

    @Override
    public int getSpacingBefore(@NonNull RecyclerView parent, int position) {
        return includeEdge ? (isVerticalLayout(parent.getLayoutManager()) ? verticalSpacing : horizontalSpacing) : 0;
    }

    @Override
    public int getSpacingAfter(@NonNull RecyclerView parent, int position) {
        if (isVerticalLayout(parent.getLayoutManager())) {
            // With includeEdge only the first line (position below spanCount) reports main-axis
            // spacing; without it every later line does, matching where applyItemOffset sets top
            // or left.
            return includeEdge ? (position < spanCount ? verticalSpacing : 0) : (position >= spanCount ? verticalSpacing : 0);
        } else {
            return includeEdge ? (position < spanCount ? horizontalSpacing : 0) : (position >= spanCount ? horizontalSpacing : 0);
        }
    }

    @Override
    public void applyItemOffset(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state, int position) {
        // 当前item所在的列
        int column = position % spanCount;
        if (isVerticalLayout(parent.getLayoutManager())) {
            if (includeEdge) {
                // Example, spanCount 3, horizontalSpacing 30: columns get left/right 30/10, 20/20,
                // 10/30, so outer edges are 30 and each inner gap 10+20 is 30; integer division
                // can drop a pixel when spacing is not a multiple of spanCount.
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
                outRect.right = (column + 1) * horizontalSpacing / spanCount;
                if (position < spanCount) { // 上边距
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing; // 下边距
            } else {
                // Example, spanCount 3, spacing 30: left/right 0/20, 10/10, 20/0, leaving outer
                // edges bare and each inner gap 30.
                outRect.left = column * horizontalSpacing / spanCount;
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = verticalSpacing; // 上边距
                }
            }
        } else {
            if (includeEdge) {
                outRect.top = verticalSpacing - column * verticalSpacing / spanCount;
                outRect.bottom = (column + 1) * verticalSpacing / spanCount;
                if (position < spanCount) { // 左边距
                    outRect.left = horizontalSpacing;
                }
                outRect.right = horizontalSpacing; // 右边距
            } else {
                outRect.top = column * verticalSpacing / spanCount;
                outRect.bottom = verticalSpacing - (column + 1) * verticalSpacing / spanCount;
                if (position >= spanCount) {
                    outRect.left = horizontalSpacing; // 左边距
                }
            }
        }

    }

}
