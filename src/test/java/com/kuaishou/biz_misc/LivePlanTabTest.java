package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: a seller in the live plan gets the live-assist tab (直播) on the main page after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LivePlanTabTest {

    @After
    public void leaveThePlan() {
        System.clearProperty("shop.server.livePlan");
    }

    @Test
    public void aSellerInTheLivePlanReachesTheLiveTab() throws Exception {
        // the back end's setting: this phone is in the live plan
        System.setProperty("shop.server.livePlan", "13949000061");
        MainActivity main = ShopStart.signIn("13949000061");
        View tabs = main.findViewById(R.id.bottom_navigation);
        ShopStart.runUntil(() -> Start.find(tabs, "直播") != null);
        View live = Start.find(tabs, "直播");
        assertNotNull(live);

        while (!live.isClickable()) {
            live = (View) live.getParent();
        }
        live.performClick();

        assertEquals("live_assist", main.getCurrentTab());
    }
}
