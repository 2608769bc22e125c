/*
 * Checks that NotificationService, once created and started, puts itself in the foreground with an
 * ongoing notification under its own id and channel, and then rebuilds that notification from data
 * handed to its polling listener. The app is started through ShopStart.withConsent, the service is
 * driven through Robolectric's service controller, and every check reads the shadow's last
 * foreground notification. That is why the read after onSuccess sees the rebuilt notification and
 * not the first one.
 */
package com.kuaishou.biz_misc.widget.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.main.ViewIds;

import com.kuaishou.merchant.core.model.NotificationData;

import com.kuaishou.merchantshop.ShopStart;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 92: the resident widget notification stays in the foreground and shows the polled data. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void residentNotificationShowsThePolledData() {
        // the app's start, for a user who agreed to the privacy terms
        Application app = ShopStart.withConsent();
        // create() runs onCreate, and startCommand(0, 1) runs onStartCommand with flags 0 and
        // start id 1. The foreground call that the asserts below read must come from one of these
        // two.
        NotificationService service = Robolectric.buildService(NotificationService.class,
                new Intent(app, NotificationService.class)).create().startCommand(0, 1).get();

        Notification resident = shadowOf(service).getLastForegroundNotification();
        assertEquals(NotificationService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(NotificationService.CHANNEL_ID, resident.getChannelId());
        // FLAG_ONGOING_EVENT is one bit of the flags mask, so the AND is nonzero only when the
        // notification was built as ongoing.
        assertTrue((resident.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // Only one navigation item is given, so the second item slot of the layout has nothing to
        // show, and the last assert expects it to be GONE.
        NotificationData data = new NotificationData();
        data.isShowNotification = true;
        data.homePageUrl = "ksshop://home";
        data.resourceInfo = new NotificationData.ResourceInfo();
        data.resourceInfo.title = "经营数据";
        data.resourceInfo.routePath = "ksshop://home?tab=home";
        NotificationData.NavigationItem orders = new NotificationData.NavigationItem();
        orders.title = "待发货";
        orders.showCount = "12";
        orders.routePath = "ksshop://home?tab=order";
        data.navigationItems = Collections.singletonList(orders);
        // DataPollingManager hands each successful poll to the service's callback
        service.pollingListener.onSuccess(data);

        // contentView is the notification's RemoteViews. apply inflates it into a real View under
        // a throwaway FrameLayout parent, so the texts and visibilities set through RemoteViews
        // can be read as ordinary views.
        View shown = shadowOf(service).getLastForegroundNotification().contentView.apply(app, new FrameLayout(app));
        assertEquals("经营数据", ((TextView) shown.findViewById(ViewIds.title)).getText().toString());
        assertEquals("12", ((TextView) shown.findViewById(ViewIds.itemCount1)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(ViewIds.itemLayout2).getVisibility());
    }
}
