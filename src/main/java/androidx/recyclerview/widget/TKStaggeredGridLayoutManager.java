/*
 * Extends the staggered grid layout manager so that gap checks run again after items are inserted
 * at position 0 and when scrolling becomes idle. Exceptions from layout, scrolling and the posted
 * check are logged and swallowed. While a gap check runs, a flag makes requestLayout first mark
 * the RecyclerView's item decoration insets dirty. Smooth scrolling and the pending offset,
 * centering and duration settings go to a PendingScrollState that both constructors create through
 * init.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnedex.component.listview.layoutmanager.PendingScrollState;

import java.lang.ref.WeakReference;

import logging.DebugLog2;
import app.scroll2.PendingScrollController;

public class TKStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements PendingScrollController {

    public WeakReference<RecyclerView> mRecyclerViewRef;
    /**
     * True only while checkForGaps is running; requestLayout reads it.
     */
    public boolean mCheckingForGaps = false;
    /**
     * Created lazily by getRunnable and then reused, so removeCallbacks can cancel a post made
     * earlier.
     */
    public Runnable mRunnable;
    public PendingScrollState mLayoutMangerDelegate;

    public TKStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        init();
    }

    public TKStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsAdded(recyclerView, positionStart, itemCount);

        // Items inserted at the top: re-check for gaps once the view has settled
        if (positionStart == 0) {
            try {
                if (mRunnable != null) {
                    recyclerView.removeCallbacks(mRunnable);
                }
                recyclerView.post(getRunnable());
            } catch (Exception e) {
                DebugLog2.g("Component", TKStaggeredGridLayoutManager.class.getSimpleName(), e.getMessage(), e);
            }

        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            DebugLog2.g("Component", TKStaggeredGridLayoutManager.class.getSimpleName(), e.getMessage(), e);
        }

    }

    public final Runnable getRunnable() {
        if (mRunnable == null) {
            mRunnable = () -> {
                try {
                    // A post that runs after the view has left the window does nothing.
                    if (isAttachedToWindow()) {
                        checkForGaps();
                    }
                } catch (Exception e) {
                    DebugLog2.g("Component", TKStaggeredGridLayoutManager.class.getSimpleName(), e.getMessage(), e);
                }
            };
        }
        return mRunnable;
    }

    public final void invokeMakeDirtyMethod() {
        // Nothing happens unless attachRecyclerView has been called and its view is still
        // reachable through the weak reference.
        if (mRecyclerViewRef == null) {
            return;
        }

        if (mRecyclerViewRef.get() == null) {
            return;
        }

        try {
            mRecyclerView.markItemDecorInsetsDirty();
        } catch (Exception e) {
            DebugLog2.g("Component", TKStaggeredGridLayoutManager.class.getSimpleName(), e.getMessage(), e);
        }

    }

    public void init() {
        mLayoutMangerDelegate = new PendingScrollState();
    }

    @Override
    public boolean checkForGaps() {
        // The flag brackets the base check, so only layout requests raised inside that check mark
        // the insets dirty.
        mCheckingForGaps = true;
        boolean result = super.checkForGaps();
        mCheckingForGaps = false;
        return result;
    }

    @Override
    public void requestLayout() {
        if (mCheckingForGaps) {
            invokeMakeDirtyMethod();
        }
        super.requestLayout();
    }

    @Override
    public void scrollToPositionWithOffset(int position, int offset) {
        super.scrollToPositionWithOffset(position, offset);
    }

    public void attachRecyclerView(RecyclerView view) {
        mRecyclerViewRef = new WeakReference<>(view);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            DebugLog2.g("Component", TKStaggeredGridLayoutManager.class.getSimpleName(), e.getMessage(), e);
            return 0;

        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // This call sits outside the try below, so exceptions from the gap check are not
            // caught here.
            checkForGaps();
        }

        try {
            super.onScrollStateChanged(state);
        } catch (Exception e) {
            DebugLog2.g("Component", TKStaggeredGridLayoutManager.class.getSimpleName(), e.getMessage(), e);
        }

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The delegate builds the scroller, so the offset, centering and duration set through the
        // methods below shape this scroll.
        RecyclerView.SmoothScroller smoothScroller = mLayoutMangerDelegate.createSmoothScroller(recyclerView, state, position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void setPendingOffset(int offset) {
        mLayoutMangerDelegate.setPendingOffset(offset);
    }

    @Override
    public void setPendingItemToCenter() {
        mLayoutMangerDelegate.requestCenter();
    }

    @Override
    public void setDuration(int duration) {
        mLayoutMangerDelegate.setDuration(duration);
    }
}
