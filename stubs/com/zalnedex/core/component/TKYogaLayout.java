// Stand-in for the script view framework's flex-box container (a ViewGroup laid out by the Yoga
// layout engine). Here it is a FrameLayout: children stack at their own size and position, and the
// container can clip its own bounds and hand touch events to a script listener first.
package com.zalnedex.core.component;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TKYogaLayout extends FrameLayout {

    /** Receives the container's touch events before the children; true consumes the event. */
    public interface DispatchListener {
        boolean onDispatch(MotionEvent event);
    }

    private DispatchListener dispatchListener;
    private boolean clipSelf;

    public TKYogaLayout(Context context) {
        super(context);
    }

    /** Sets the touch listener of the container. */
    public void B(DispatchListener listener) {
        this.dispatchListener = listener;
    }

    public void setClipSelf(boolean clipSelf) {
        this.clipSelf = clipSelf;
        setClipToOutline(clipSelf);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchListener != null && dispatchListener.onDispatch(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipSelf) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
