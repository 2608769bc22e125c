// Album SDK selected-items list (outside code): a RecyclerView that leaves touches in one area to the views above it.
package com.velbeno.gifshow.album.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The strip of selected items. Touches that start inside the area set with
 * {@link #setPressUnInterceptArea} are not taken by the list, so a button drawn over that area
 * keeps working.
 */
public class AlbumSelectRecyclerView extends RecyclerView {
    private final RectF mUnInterceptArea = new RectF();
    private boolean mHasUnInterceptArea;

    public AlbumSelectRecyclerView(Context context) {
        super(context);
    }

    public AlbumSelectRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumSelectRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Area, in this view's coordinates, whose touches the list leaves alone. */
    public void setPressUnInterceptArea(float left, float top, float right, float bottom) {
        mUnInterceptArea.set(left, top, right, bottom);
        mHasUnInterceptArea = right > left && bottom > top;
    }

    /** True once an area is set, i.e. touches there are handed on. */
    public boolean isNeedIntercept() {
        return mHasUnInterceptArea;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (mHasUnInterceptArea && mUnInterceptArea.contains(e.getX(), e.getY())) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mHasUnInterceptArea && e.getActionMasked() == MotionEvent.ACTION_DOWN
                && mUnInterceptArea.contains(e.getX(), e.getY())) {
            return false;
        }
        return super.onTouchEvent(e);
    }
}
