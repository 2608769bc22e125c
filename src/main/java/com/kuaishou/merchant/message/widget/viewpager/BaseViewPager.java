/*
 * A ViewPager that records its own scroll state through a page-change listener added in the
 * constructor, and releases a PageAdapter when it is detached from the window. Its touch handlers
 * catch IllegalArgumentException, so a failing gesture ends as an unhandled event instead of an
 * exception. Each method first offers the call to PatchProxy and returns early when that call
 * reports that it handled it.
 */
package com.kuaishou.merchant.message.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import g40.Logger;

import h50.PageAdapter;

/**
 * 记录滚动状态，并吞掉触摸事件处理中的 IllegalArgumentException 的 ViewPager
 */
public class BaseViewPager extends ViewPager {

    private static final String TAG = "BaseViewPager";
    /**
     * Holds the last state reported by onPageScrollStateChanged. It starts idle and only the
     * listener below writes it, so getViewPagerScrollState reflects the pager's most recent
     * report.
     */
    private int scrollState = SCROLL_STATE_IDLE;

    public BaseViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BaseViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidOneRefs(state, this, getClass(), "1")) {
                    return;
                }
                scrollState = state;
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, BaseViewPager.class, "3")) {
            return;
        }
        // The release happens after the superclass detach and only for a PageAdapter; any other
        // adapter type is left untouched.
        super.onDetachedFromWindow();

        // 从窗口移除时通知 adapter 释放
        if (getAdapter() != null && getAdapter() instanceof PageAdapter) {
            ((PageAdapter) getAdapter()).release();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object patchResult = PatchProxy.applyOneRefs(ev, this, BaseViewPager.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        boolean result = false;
        // If the superclass throws IllegalArgumentException, only the message is logged and false
        // is returned, so the parent gets no intercept for this event and the gesture goes on.
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, e.getMessage());
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object patchResult = PatchProxy.applyOneRefs(ev, this, BaseViewPager.class, "2");
        if (patchResult != PatchProxyResult.class) {
            return (Boolean) patchResult;
        }

        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, e.getMessage());
        }
        return result;
    }

    public int getViewPagerScrollState() {
        return scrollState;
    }
}
