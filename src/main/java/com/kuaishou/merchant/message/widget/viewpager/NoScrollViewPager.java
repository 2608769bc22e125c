/*
 * A ViewPager whose page changes only through code: touch interception, touch handling and
 * horizontal-scroll checks all answer false, and the one-argument setCurrentItem switches pages
 * without animation.
 */
package com.kuaishou.merchant.message.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.robust.PatchProxy;

/**
 * 非滚动型 ViewPager，屏蔽触摸滑动，切换页面时不带动画
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.isSupport(NoScrollViewPager.class) && PatchProxy.applyVoidOneRefs(item, this, NoScrollViewPager.class, "1")) {
            return;
        }
        // Delegates with smoothScroll set to false, so setCurrentItem(2) lands directly on page 2
        // with no slide through the pages between.
        setCurrentItem(item, false);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
