/*
 * Drives the live-card foreground service with JSON payloads and reads the notifications recorded
 * by Robolectric's NotificationManager shadow. A payload with status 1 and a countdown ten minutes
 * ahead must post exactly one notification, with the card's title, on the foreground_service_high
 * channel. The same payload with status 0 must leave none.
 */
package com.kuaishou.biz_misc.notificaton;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.kuaishou.merchant.core.FreshApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import t2.NotificationTracker;

/** Job 90: a live-card payload posts the live-card countdown notification; a status-0 payload takes it down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantLiveCardForegroundServiceTest {

    @Test
    public void payloadPostsTheLiveCardAndStatusZeroRemovesIt() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the push start-up hands the notification poster its context
        NotificationTracker.init(app, null);
        // setupService creates the service and runs its onCreate, so onNotifyData can be called on
        // it directly without binding.
        MerchantLiveCardForegroundService service = Robolectric.setupService(MerchantLiveCardForegroundService.class);

        // The countdown end is now plus 600_000 ms, that is ten minutes ahead, so the card is
        // still counting down when it is posted.
        String card = "{\"notificationId\":\"live-7\",\"layoutType\":1,\"status\":1,\"icon\":\"\","
                + "\"title\":\"直播即将开始\",\"subtitle\":\"新品\",\"jumpUrl\":\"ksshop://home\",\"buttonText\":\"去开播\","
                + "\"timelineTimestamp\":" + (System.currentTimeMillis() + 600_000L) + ",\"timelinePrefixText\":\"还剩\"}";
        // MerchantLiveCardHelper hands each signal payload to the bound service
        service.onNotifyData(card);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("直播即将开始", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("foreground_service_high", posted.get(0).getChannelId());

        // Only status changes. notificationId stays live-7, so the removal concerns the card
        // posted just before.
        service.onNotifyData(card.replace("\"status\":1", "\"status\":0"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
