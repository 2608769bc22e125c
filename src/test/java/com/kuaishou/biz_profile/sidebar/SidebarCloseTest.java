/*
 * Signs in, then opens pages by link and checks three ways out: back on a sidebar, a right-to-left
 * swipe on a second sidebar, and back on the universal page. Each case passes when the activity is
 * finishing.
 */
package com.kuaishou.biz_profile.sidebar;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.kuaishou.biz_misc.UniversalActivity;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24 (closing): back and a left swipe close the sidebar; back closes the universal page. */
@RunWith(RobolectricTestRunner.class)
public class SidebarCloseTest {

    @Test
    public void backAndALeftSwipeCloseTheSidebar() throws Exception {
        ShopStart.signIn("13950139503");
        SidebarActivity sidebar = (SidebarActivity) ShopStart.openLink("ksshop://sidebar");
        sidebar.onBackPressed();
        assertTrue(sidebar.isFinishing());

        SidebarActivity swiped = (SidebarActivity) ShopStart.openLink("ksshop://sidebar");
        long now = SystemClock.uptimeMillis();
        // The finger goes down at x 800 and lifts at x 500 within 100 ms. That is a 300 pixel move
        // left with only 20 pixels of vertical drift.
        swiped.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 800f, 900f, 0));
        swiped.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 500f, 880f, 0));
        assertTrue(swiped.isFinishing());

        UniversalActivity page = (UniversalActivity) ShopStart.openLink("ksshop://universial?pageCode=goods_list");
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
