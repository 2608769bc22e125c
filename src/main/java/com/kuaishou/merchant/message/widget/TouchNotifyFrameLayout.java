package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame that reports each finished touch (its down and up events) to a listener before the
 * children see it, without consuming anything.
 */
public class TouchNotifyFrameLayout extends FrameLayout {

    public interface OnTouchNotifyListener {
        void onTouch(MotionEvent down, MotionEvent up);
    }

    @Nullable
    private OnTouchNotifyListener mListener;
    @Nullable
    private MotionEvent mDownEvent;

    public TouchNotifyFrameLayout(Context context) {
        super(context);
    }

    public TouchNotifyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchNotifyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTouchNotifyListener(@Nullable OnTouchNotifyListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                recycleDown();
                mDownEvent = MotionEvent.obtain(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (mListener != null && mDownEvent != null) {
                    MotionEvent up = MotionEvent.obtain(ev);
                    mListener.onTouch(mDownEvent, up);
                    up.recycle();
                }
                recycleDown();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleDown();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void recycleDown() {
        if (mDownEvent != null) {
            mDownEvent.recycle();
            mDownEvent = null;
        }
    }
}
