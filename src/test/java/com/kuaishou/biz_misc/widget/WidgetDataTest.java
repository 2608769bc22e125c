/*
 * Signs in a seller, registers a PollingCallback with the shared DataPollingManager, and waits for
 * the first NotificationData it delivers. It then checks the refresh interval and two navigation
 * entries against what the back end serves for that seller.
 */
package com.kuaishou.biz_misc.widget;

import static org.junit.Assert.assertEquals;

import com.kuaishou.biz_misc.widget.base.DataPollingManager;
import com.kuaishou.merchant.core.model.NotificationData;
import com.kuaishou.merchantshop.ShopStart;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pollingcallback.PollingCallback;

/** Job 91: the widget's polling gets the seller's entrances and counts from the back end. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDataTest {

    @Test
    public void pollingDeliversTheSellersEntrances() throws Exception {
        ShopStart.signIn("13200132000");
        AtomicReference<NotificationData> got = new AtomicReference<>();
        // got::set stores each delivery. The AtomicReference makes a value set from another thread
        // visible to the waiting test.
        PollingCallback widget = got::set;
        DataPollingManager.getSharedInstance().addCallback(widget);
        ShopStart.runUntil(() -> got.get() != null);
        // The callback is removed before the assertions, so the shared manager stops calling into
        // this test whether or not they pass.
        DataPollingManager.getSharedInstance().removeCallback(widget);

        assertEquals(30_000L, got.get().refreshInterval);
        assertEquals("订单", got.get().navigationItems.get(0).title);
        assertEquals("ksshop://home?tab=message", got.get().navigationItems.get(2).routePath);
    }
}
