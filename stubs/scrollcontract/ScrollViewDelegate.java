// Dynamic-UI engine's scroll-view contract (outside code): what the script's scroll component asks of a vertical native scroll view.
package scrollcontract;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

/** A native scroll view driven by a script component. */
public interface ScrollViewDelegate {
    void setScrollBarEnabled(boolean enable);

    void addScrollListener(@NonNull ITKScrollListener listener);

    /** Scrolls to x, y; animated over duration ms when positive, at once when 0, smoothly when negative. */
    void animateScrollTo(int x, int y, long duration);

    void setScrollEnabled(boolean enable);

    /** The least time between two scroll events, in ms. */
    void setScrollEventThrottle(long scrollCallbackInterval);

    void setPagingEnabled(boolean paging);

    int getOffsetX();

    int getOffsetY();

    FrameLayout getView();

    /** 0 idle, 1 dragging, 2 settling. */
    int getScrollState();

    void smoothScrollByDistance(int distanceX, int distanceY);

    void applyOverScrollMode(int model);

    void destroy(boolean gesture);

    void enableScrollEvent();

    void addOnSizeChangedListener(@NonNull ITKOnSizeChangedListener listener);

    void setContainerView(View view);

    void setEnableAuto(boolean enableAuto);

    void setTKJSContext(@NonNull TKJSContext tkJSContext);
}
