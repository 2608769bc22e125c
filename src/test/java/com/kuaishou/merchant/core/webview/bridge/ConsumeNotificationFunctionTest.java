/*
 * Checks that Kwai.consumerMessage posts the page's message as a system notification.
 * PushInitTask.INSTANCE.run sets up the notification helper and its channels first. A web view in
 * a bare activity then gets its handlers from registerBridgeHandlers, and the call is dispatched
 * with a null callback id. After the main looper idles, the shadow NotificationManager must hold
 * exactly one notification with the given title, on a channel that exists.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.startup4.PushInitTask;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 89: a page hands a message to Kwai.consumerMessage and it is posted as a notification on its channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsumeNotificationFunctionTest {

    @Test
    public void pageMessageIsPostedAsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's push task sets up the notification helper and its channels
        PushInitTask.INSTANCE.run();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Unlike the other bridge tests, the web view is never set as the activity's content.
        YodaBaseWebView webView = new YodaBaseWebView(page);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // The null callback id means only the notification is checked, not any answer. The deep
        // link in url is passed along, but where the notification leads is not checked.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "consumerMessage",
            "{\"title\":\"New order\",\"content\":\"Order 17 paid\",\"url\":\"ksshop://message?target_id=7\"}", null));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one: a single call must post a single notification.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New order", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // getNotificationChannel returns null for an unknown id, so this shows the notification
        // uses a channel that was set up before the call.
        assertTrue(manager.getNotificationChannel(notification.getChannelId()) != null);
    }
}
