// Dynamic-UI engine's scroll-view contract (outside code): what the script's scroll component asks of a horizontal native scroll view.
package scrollview;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

/** A native scroll view driven by a script component. */
public interface ScrollViewDelegate {
    void setScrollBarEnabled(boolean enabled);

    void addScrollListener(@NonNull ITKScrollListener listener);

    /** Scrolls to x, y; animated over duration ms when positive, at once when 0, smoothly when negative. */
    void scrollToWithDuration(int x, int y, long duration);

    void setScrollable(boolean scrollable);

    /** The least time between two scroll events, in ms. */
    void setScrollDuration(long timer);

    void setPagingEnabled(boolean pagingEnabled);

    int getOffsetX();

    int getOffsetY();

    /** 0 idle, 1 dragging, 2 settling. */
    int getScrollState();

    void smoothScrollByDelta(int dx, int dy);

    void setOverScroll(int mode);

    void destroy(boolean sync);

    void enableScrollListener();

    void addSizeChangedListener(@NonNull ITKOnSizeChangedListener listener);

    void setContainerView(View view);

    void setEnableAuto(boolean enableAuto);

    void setTKJSContext(@NonNull TKJSContext jsContext);

    FrameLayout getView();
}
