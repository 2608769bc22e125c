/*
 * Item decoration for staggered grids that splits spacing across lanes as the plain grid
 * decoration does, but takes each item's lane from its StaggeredGridLayoutManager span index
 * instead of position modulo spanCount, since staggered items need not fill lanes in position
 * order. The first line is still detected by position below spanCount. With includeEdge outer
 * edges get spacing too; without it only inner gaps do.
 */
package decoration;

import static layoututil.LayoutOrientations.isVerticalLayout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流间隔(可指定边缘部分)
 */
public class StaggeredSpacingDecoration extends SpacingDecoration {
    /**
     * Lane count used to split the cross-axis spacing; must be non-zero for the divisions below.
     */
    public final int spanCount;

    public StaggeredSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing,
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
            return includeEdge ? (position < spanCount ? verticalSpacing : 0) : (position >= spanCount ? verticalSpacing : 0);
        } else {
            return includeEdge ? (position < spanCount ? horizontalSpacing : 0) : (position >= spanCount ? horizontalSpacing : 0);
        }
    }

    /**
     * Requires the view's layout params to be StaggeredGridLayoutManager.LayoutParams; params of
     * any other layout manager make the cast throw ClassCastException.
     */
    @Override
    public void applyItemOffset(@NonNull Rect outRect, View view, RecyclerView parent, @NonNull RecyclerView.State state, int position) {
        // 获取该View所在的列
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        if (isVerticalLayout(parent.getLayoutManager())) {
            if (includeEdge) {
                // Example, spanCount 2, horizontalSpacing 20: lane 0 gets left 20 and right 10,
                // lane 1 gets left 10 and right 20, so edges and the inner gap each total 20.
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
                outRect.right = (column + 1) * horizontalSpacing / spanCount;
                if (position < spanCount) { // 上边距
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing; // 下边距
            } else {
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
                // Here lanes are rows: top and bottom split verticalSpacing by lane, and only
                // items past the first spanCount positions get a left gap.
                outRect.top = column * verticalSpacing / spanCount;
                outRect.bottom = verticalSpacing - (column + 1) * verticalSpacing / spanCount;
                if (position >= spanCount) {
                    outRect.left = horizontalSpacing; // 左边距
                }
            }
        }
    }

}
