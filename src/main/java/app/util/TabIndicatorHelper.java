/*
 * Fixes the width of a TabLayout's selected-tab indicator. It wraps the current indicator drawable
 * in a DrawableWrapper that rewrites every bounds change into a span of the given width. That span
 * is centered where the layout placed it, and top and bottom are kept.
 */
package app.util;

import android.annotation.SuppressLint;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import com.google.android.material.tabs.TabLayout;
import com.kwai.robust.PatchProxy;

public class TabIndicatorHelper {

    @SuppressLint("RestrictedApi")
    public static void setIndicatorWidth(TabLayout tabLayout, final int width) {
        if(PatchProxy.isSupport(TabIndicatorHelper.class) && PatchProxy.applyVoidTwoRefs(tabLayout,width,null,TabIndicatorHelper.class,"1")){
            return ;
        }
        // The current indicator is wrapped rather than replaced, so calling this twice wraps the
        // earlier wrapper as well.
        tabLayout.setSelectedTabIndicator(new DrawableWrapper(tabLayout.getTabSelectedIndicator()) {
            @Override
            public void setBounds(int left, int top, int right, int bottom) {
                if(PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(left,top,right,bottom,this,getClass(),"1")){
                    return ;
                }
                int indicatorWidth = right - left;
                if (indicatorWidth != width) {
                    // With left 100, right 300 and width 80, the center is 200, so the bounds
                    // become 160 to 240. Halving with a shift drops the odd pixel, so a width of
                    // 81 also gives 160 to 240.
                    int center = left + (indicatorWidth >> 1);
                    right = center + (width >> 1);
                    left = center - (width >> 1);
                }
                super.setBounds(left, top, right, bottom);
            }
        });
    }


}
