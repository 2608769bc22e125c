/*
 * Signs in and waits for the home card list to show its 常用应用 section with a 商品 entry. It then taps
 * that entry and checks the link with which the universal page starts.
 */
package com.kuaishou.biz_home.homepage.viewbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.biz_misc.UniversalActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 22 (app list): the home page shows the app list that the back end sends; a tap on an app opens its link. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppViewBinderTest {

    @Test
    public void theAppListShowsAndAnAppOpensItsLink() throws Exception {
        MainActivity main = ShopStart.signIn("13950139501");
        RecyclerView cards = ShopStart.homeCards(main);
        View[] app = new View[1];
        // Each poll measures and lays out the list at 1080 by 6000 pixels so that rows far down
        // are bound and can be found. The found entry view is kept in app[0].
        ShopStart.runUntil(() -> {
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 6000);
            return Start.find(cards, "常用应用") != null && (app[0] = Start.find(cards, "商品")) != null;
        });
        assertNotNull(Start.find(cards, "常用应用"));
        assertNotNull(Start.find(cards, "订单"));

        // The found view may be a text inside the row, so the loop walks up through parents until
        // a clickable one can take the tap.
        while (!app[0].isClickable()) {
            app[0] = (View) app[0].getParent();
        }
        app[0].performClick();
        Intent opened = ShopStart.started(UniversalActivity.class);
        assertEquals("ksshop://universial?pageCode=goods_list", opened.getDataString());
    }
}
