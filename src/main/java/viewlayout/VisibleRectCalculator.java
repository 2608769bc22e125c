/*
 * Maps a rectangle from a child's coordinates into its container's, clips it to the container,
 * then hands it to the container's parent to continue up the hierarchy. Both r and the optional
 * offset are updated in place, and the result says whether any part stayed visible.
 */
package viewlayout;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public class VisibleRectCalculator {

    public static boolean computeChildVisibleRect(View child, Rect r, Point offset, View mRecyclerView, boolean clipToPadding) {
        RectF childRect = new RectF();
        childRect.set(r);
        child.getMatrix().mapRect(childRect);
        // Child position minus container scroll converts to container coordinates, e.g. a child at
        // top 300 in a list scrolled by 100 lands at 200.
        int left = child.getLeft() - mRecyclerView.getScrollX();
        int top = child.getTop() - mRecyclerView.getScrollY();
        childRect.offset((float) left, (float) top);
        boolean visible = true;
        // adjust offset
        if (offset != null) {
            float[] position = new float[]{offset.x, offset.y};
            child.getMatrix().mapPoints(position);
            offset.x = Math.round(position[0]) + left;
            offset.y = Math.round(position[1]) + top;
        }
        // adjust visible rectangle
        int width = mRecyclerView.getRight() - mRecyclerView.getLeft();
        int height = mRecyclerView.getBottom() - mRecyclerView.getTop();
        ViewParent parent = mRecyclerView.getParent();
        // Clipping is skipped only when a parent exists and clipToPadding is false.
        if (parent == null || clipToPadding) {
            visible = childRect.intersect(0, 0, width, height);
        }
        // Floor on the near edges and ceil on the far ones keep every partly covered pixel.
        r.set((int) Math.floor(childRect.left),
                (int) Math.floor(childRect.top),
                (int) Math.ceil(childRect.right),
                (int) Math.ceil(childRect.bottom));
        // continue up the view hierarchy
        return visible && parent != null ?
                parent.getChildVisibleRect(mRecyclerView, r, offset) : visible;
    }
}
