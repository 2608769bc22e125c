/*
 * A FrameLayout that, after drawing its children, tells the page speed monitor about the draw and
 * passes pageName.
 */
package kuaishou.perf.page;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import app.pagespeed.PageSpeedMonitorProvider;

@SuppressLint({"ViewConstructor"})
public class SpeedFrameLayout extends FrameLayout {

    public String pageName;

    protected SpeedFrameLayout() {
        super(null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no monitor set, only the normal child drawing happens. pageName is null unless it
        // has been assigned.
        if (PageSpeedMonitorProvider.getMonitor() != null) {
            PageSpeedMonitorProvider.getMonitor().onPageDraw(pageName);
        }
    }
}
