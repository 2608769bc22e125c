/*
 * Forwards scroll and content-size events from a ViewGroup to one scroll listener and one size
 * listener, dropping each event while its listener is null. Drag, momentum and reach events read
 * the view's current scroll offsets and add two ints from the caller. Scroll events go out only on
 * a position change, and reach-start and reach-end are each throttled by wall-clock time. The
 * vertical-named methods delegate to the same code, so they share that dedup and throttle state.
 */
package view.scroll;

import android.view.ViewGroup;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;

public class ScrollDispatcher {
    /**
     * Minimum wall-clock gap between two reach-start (or two reach-end) callbacks; the check is
     * strict, so a call exactly 50 ms later is still dropped.
     */
    public static final long REACH_THROTTLE_MS = 50;
    public static final long SCROLL_THROTTLE_MS = 50;
    public static final long IDLE_TIMEOUT_MS = 200;
    public static final long FRAME_INTERVAL_MS = 60;
    public ITKScrollListener scrollListener;
    public ITKOnSizeChangedListener sizeChangedListener;

    /**
     * -1 lets the first scroll to any other position through; a scroll to (-1, -1) matches and is
     * skipped.
     */
    public int lastScrollX = -1;
    public int lastScrollY = -1;
    /**
     * Zero lets the first reach callbacks pass, since epoch milliseconds far exceed 50.
     */
    public long lastReachStartTime = 0;
    public long lastReachEndTime = 0;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    /**
     * Replaces any earlier listener, so only the latest one is held.
     */
    public void setScrollListener(ITKScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setSizeChangedListener(ITKOnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    /**
     * Scroll offsets come from the view at call time; the content size is whatever the caller
     * passes.
     */
    public void dispatchBeginDrag(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        if (scrollListener != null) {
            scrollListener.onScrollBeginDrag(
                    view.getScrollX(),
                    view.getScrollY(),
                    contentSizeWidth,
                    contentSizeHeight
            );
        }
    }

    public void dispatchEndDrag(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        if (scrollListener != null) {
            scrollListener.onScrollEndDrag(
                    view.getScrollX(),
                    view.getScrollY(),
                    contentSizeWidth,
                    contentSizeHeight
            );
        }
    }

    /**
     * The caller's two offsets follow the view's own scroll offsets as the listener's third and
     * fourth arguments.
     */
    public void dispatchMomentumBegin(ViewGroup view, int offsetXWhenContentTheLeftArea, int offsetYWhenContentTheTopArea) {
        if (scrollListener != null) {
            scrollListener.onMomentumScrollBegin(
                    view.getScrollX(),
                    view.getScrollY(),
                    offsetXWhenContentTheLeftArea,
                    offsetYWhenContentTheTopArea
            );
        }
    }

    public void dispatchMomentumEnd(ViewGroup view, int offsetXWhenContentTheLeftArea, int offsetYWhenContentTheTopArea) {
        if (scrollListener != null) {
            scrollListener.onMomentumScrollEnd(
                    view.getScrollX(),
                    view.getScrollY(),
                    offsetXWhenContentTheLeftArea,
                    offsetYWhenContentTheTopArea
            );
        }
    }

    /**
     * Forwards the state as given, unchecked against the STATE_ values and not deduplicated.
     */
    public void dispatchScrollStateChanged(int state) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
    }

    /**
     * Example: (0, 120) twice in a row sends one onScroll. Positions seen while no listener is set
     * are not recorded, because the null check returns first.
     */
    public void dispatchScroll(int scrollX, int scrollY) {
        if (scrollListener == null) {
            return;
        }
        if (lastScrollX != scrollX || lastScrollY != scrollY) {
            lastScrollX = scrollX;
            lastScrollY = scrollY;
            scrollListener.onScroll(scrollX, scrollY);
        }
    }

    public void dispatchReachStart(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        if (scrollListener != null) {
            long currentTime = System.currentTimeMillis();
            // Example: calls at 1000 and 1040 send once, 1051 sends again. The stamp moves only on
            // a send, so calls every 30 ms send every other time.
            if (currentTime - lastReachStartTime > REACH_THROTTLE_MS) {
                lastReachStartTime = currentTime;
                scrollListener.onReachStart(
                        view.getScrollX(),
                        view.getScrollY(),
                        contentSizeWidth,
                        contentSizeHeight
                );
            }
        }
    }

    public void dispatchReachEnd(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        if (scrollListener != null) {
            long currentTime = System.currentTimeMillis();
            // Uses its own timestamp, so reach-end right after reach-start is not held back.
            if (currentTime - lastReachEndTime > REACH_THROTTLE_MS) {
                lastReachEndTime = currentTime;
                scrollListener.onReachEnd(
                        view.getScrollX(),
                        view.getScrollY(),
                        contentSizeWidth,
                        contentSizeHeight
                );
            }
        }
    }

    public void dispatchContentSizeChanged(int width, int height) {
        if (sizeChangedListener != null) {
            sizeChangedListener.onContentSizeChanged(width, height);
        }
    }

    /**
     * Last position and reach timestamps stay, so dedup and throttling carry over to the next
     * listener.
     */
    public void clearListeners() {
        this.scrollListener = null;
        this.sizeChangedListener = null;
    }

    // The same events under the names the vertical scroll view calls.

    public void addScrollListener(ITKScrollListener listener) {
        setScrollListener(listener);
    }

    public void addOnSizeChangedListener(ITKOnSizeChangedListener listener) {
        setSizeChangedListener(listener);
    }

    public void dispatchScrollBeginDrag(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        dispatchBeginDrag(view, contentSizeWidth, contentSizeHeight);
    }

    public void dispatchScrollEndDrag(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        dispatchEndDrag(view, contentSizeWidth, contentSizeHeight);
    }

    public void dispatchMomentumScrollBegin(ViewGroup view, int offsetX, int offsetY) {
        dispatchMomentumBegin(view, offsetX, offsetY);
    }

    public void dispatchMomentumScrollEnd(ViewGroup view, int offsetX, int offsetY) {
        dispatchMomentumEnd(view, offsetX, offsetY);
    }

    /** The vertical form of dispatchReachStart: the content's top is reached. */
    public void dispatchScrollToTop(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        // Shares lastReachStartTime with dispatchReachStart, so mixing both names still throttles
        // as one.
        dispatchReachStart(view, contentSizeWidth, contentSizeHeight);
    }

    /** The vertical form of dispatchReachEnd: the content's bottom is reached. */
    public void dispatchScrollToBottom(ViewGroup view, int contentSizeWidth, int contentSizeHeight) {
        dispatchReachEnd(view, contentSizeWidth, contentSizeHeight);
    }

    public void clear() {
        clearListeners();
    }
}
