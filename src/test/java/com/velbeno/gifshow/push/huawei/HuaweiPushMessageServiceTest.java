/*
 * Follows one Huawei push from token to opened page. After the app's start sets up the push SDK,
 * the service is created and given a token, which TokenManager then reports for the Huawei
 * channel. It then receives a JSON message, and idling the main looper lets the notification be
 * posted. The notification's content intent is used to build the trampoline activity, which
 * finishes after starting MainActivity with the message's uri, push id and provider.
 */
package com.velbeno.gifshow.push.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.huawei.hms.push.RemoteMessage;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.android.common.bean.Channel;
import com.kwai.android.register.TokenManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 87: the Huawei token is handed to the push SDK; a Huawei push message shows a notification on the channel it names; its tap opens the page it names. */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPushMessageServiceTest {

    @Test
    public void messageShowsANotificationWhoseTapOpensItsPage() throws Exception {
        // the app's start sets up the push SDK with the app's interceptors
        Application app = ShopStart.withConsent();

        // create runs the service's onCreate, so the callbacks below act on a set-up service.
        HuaweiPushMessageService service = Robolectric.buildService(HuaweiPushMessageService.class).create().get();
        service.onNewToken("hw-token-1");
        assertEquals("hw-token-1", TokenManager.getToken(Channel.HUAWEI));
        service.onMessageReceived(new RemoteMessage(
            "{\"pushId\":\"p21\",\"title\":\"新订单\",\"body\":\"买家已付款\",\"uri\":\"ksshop://home?tab=message\",\"channelId\":\"merchant_message\"}"));
        // Idling runs whatever the message handling queued on the main looper before the
        // notifications are read.
        ShadowLooper.idleMainLooper();

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification, so the message was shown once.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("merchant_message", notification.getChannelId());
        assertEquals("新订单", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // getSavedIntent returns the intent the pending intent wraps, so the tap can be replayed
        // by building the trampoline from it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        HuaweiPushActivity trampoline = Robolectric.buildActivity(HuaweiPushActivity.class, tap).create().get();
        Intent opened = ShopStart.started(MainActivity.class);
        assertTrue(trampoline.isFinishing());
        // The check uses startsWith, not equals, so extra text after the message's uri still
        // passes.
        assertTrue(opened.getDataString().startsWith("ksshop://home?tab=message"));
        assertEquals("p21", opened.getStringExtra("message_id"));
        assertEquals("huawei", opened.getStringExtra("provider"));
    }
}
