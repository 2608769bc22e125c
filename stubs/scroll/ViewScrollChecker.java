// Scroll check of the shared gesture library (outside code): can a view, or a child under a point, scroll a given way.
package scroll;

import android.view.View;
import android.view.ViewGroup;

/**
 * Tells whether a view, or a descendant under a point, can still scroll in a swipe direction.
 * Directions are the bit flags RIGHT 1, LEFT 2, DOWN 4, UP 8 of the swipe package; a swipe to the
 * right needs content that can scroll towards the left edge, and so on.
 */
public final class ViewScrollChecker {
    public static final int RIGHT = 1;
    public static final int LEFT = 1 << 1;
    public static final int DOWN = 1 << 2;
    public static final int UP = 1 << 3;

    private ViewScrollChecker() {}

    /**
     * @param checkSelf whether v itself counts, not only its children
     * @param x, y      the point in v's coordinates
     */
    public static boolean canScroll(View v, boolean checkSelf, int direction, int x, int y) {
        if (v == null) {
            return false;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                int cx = x + scrollX;
                int cy = y + scrollY;
                if (cx >= child.getLeft() && cx < child.getRight()
                        && cy >= child.getTop() && cy < child.getBottom()
                        && canScroll(child, true, direction, cx - child.getLeft(), cy - child.getTop())) {
                    return true;
                }
            }
        }
        return checkSelf && canScrollSelf(v, direction);
    }

    private static boolean canScrollSelf(View v, int direction) {
        switch (direction) {
            case RIGHT:
                return v.canScrollHorizontally(-1);
            case LEFT:
                return v.canScrollHorizontally(1);
            case DOWN:
                return v.canScrollVertically(-1);
            case UP:
                return v.canScrollVertically(1);
            default:
                return false;
        }
    }
}
