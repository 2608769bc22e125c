package com.kuaishou.merchant.message.home.status;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 28 (reception status): the customer-service config that the back end answers after sign-in turns the reception status on, so the message tab shows the seller's status that the back end holds once the app is in the foreground; a status picked there is kept and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CsOnlineStatusPresenterTest {

    @Test
    public void theMessageTabShowsTheReceptionStatusAndKeepsAChange() throws Exception {
        MainActivity main = ShopStart.signIn("13951000010");
        ShopStart.messageTab(main);

        // the app is in the foreground
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        boolean wasInBackground = !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (wasInBackground) {
            process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        try {
            assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(main), "接待中") != null));
            // the status opens the statuses to pick from; the second is busy (挂起)
            ShopStart.tap(main, "接待中");
            ListView statuses = (ListView) Start.findId(Start.top(main), "status_list");
            statuses.performItemClick(statuses.getChildAt(1), 1, 1);
            assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(main), "挂起") != null));

            // a new main page asks the back end for the status again
            MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
            View[] tab = new View[1];
            ShopStart.runUntil(() -> (tab[0] = Start.find(Start.findId(Start.top(again), "bottom_navigation"), "消息")) != null);
            while (!tab[0].isClickable()) {
                tab[0] = (View) tab[0].getParent();
            }
            tab[0].performClick();
            assertTrue(ShopStart.runUntil(() -> Start.find(Start.top(again), "挂起") != null));
        } finally {
            if (wasInBackground) {
                process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }
        }
    }
}
