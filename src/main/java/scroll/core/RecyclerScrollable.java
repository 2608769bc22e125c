/*
 * Adapts a RecyclerView to ScrollableView, answering whether it rests at its start or end edge.
 * The constructor inspects the layout manager once and picks a vertical or horizontal EdgeChecker.
 * isAtStart and isAtEnd forward to that checker, which asks the view whether it can still scroll
 * backward (-1) or forward (1).
 */
package scroll.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerScrollable implements ScrollableView {

    public final RecyclerView recyclerView;
    public final EdgeChecker edgeChecker;
    /**
     * Set from outside; while true, both isAtStart and isAtEnd return false whatever the list's
     * position, without asking the checker.
     */
    public boolean scrollLocked = false;

    /**
     * Initializes the adapter with the given {@link RecyclerView}. Note that the associated
     * {@link RecyclerView.LayoutManager} for this {@code recyclerView} must either be an instance of
     * {@link LinearLayoutManager} or {@link StaggeredGridLayoutManager}.
     */
    public RecyclerScrollable(final RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
        // Orientation is read only here, so a layout manager replaced or reoriented later keeps
        // the checker chosen now.
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        final boolean horizontalStrategy;
        // GridLayoutManager also takes this branch, since it extends LinearLayoutManager.
        if (lm instanceof LinearLayoutManager) {
            horizontalStrategy = ((LinearLayoutManager)lm).getOrientation() == RecyclerView.HORIZONTAL;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            horizontalStrategy = ((StaggeredGridLayoutManager)lm).getOrientation() == RecyclerView.HORIZONTAL;
        } else {
            // A null layout manager also ends here, because instanceof is false for null.
            throw new IllegalArgumentException("Recycler views with custom layout managers are not supported by this adapter " +
                    "out of the box." +
                    "Try implementing and providing an explicit 'impl' parameter to the other c'tors, or " +
                    "otherwise create a custom adapter subclass of your own.");
        }

        if (horizontalStrategy) {
            this.edgeChecker = new HorizontalEdgeChecker();
        } else {
            this.edgeChecker = new VerticalEdgeChecker();
        }
    }

    @Override
    public boolean isAtStart() {
        return !scrollLocked && edgeChecker.isAtStart();
    }

    @Override
    public boolean isAtEnd() {
        return !scrollLocked && edgeChecker.isAtEnd();
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    public class VerticalEdgeChecker implements EdgeChecker {

        @Override
        public boolean isAtStart() {
            // True at the top, and also when the content is too short to scroll, in which case
            // isAtEnd is true as well.
            return !recyclerView.canScrollVertically(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollVertically(1);
        }

    }

    public class HorizontalEdgeChecker implements EdgeChecker {

        @Override
        public boolean isAtStart() {
            return !recyclerView.canScrollHorizontally(-1);
        }

        @Override
        public boolean isAtEnd() {
            return !recyclerView.canScrollHorizontally(1);
        }

    }

    public interface EdgeChecker {

        boolean isAtStart();

        boolean isAtEnd();
    }

}
