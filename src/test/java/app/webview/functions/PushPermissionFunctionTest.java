/*
 * Checks a page reading the push permission and then opening the app's notification settings.
 * Notifications are turned off in the shadow notification manager first, so the reply must report
 * false. Two dispatches on the same bridge run in order: the first is answered through a page
 * callback after the looper idles. The second is checked by the settings intent it starts.
 */
package app.webview.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 89: a page asks for the push permission (told it is off) and opens the app's notification settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushPermissionFunctionTest {

    @Test
    public void pageReadsPushPermissionAndOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // Turning notifications off before any call is what makes false the only right answer
        // below.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // No callback id is passed; the answer goes to the function named in the JSON's callback
        // field.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "getPushPermission", "{\"callback\":\"onPush\"}", null));
        ShadowLooper.idleMainLooper();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The JSON sits inside the script as an escaped string, so its quotes appear as backslash
        // and quote in the expected text.
        assertTrue(js, js.startsWith("javascript:onPush(") && js.contains("\\\"permission\\\":false"));

        // The looper is not idled before reading the started intent, so the settings page is
        // opened during the dispatch itself.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "openPushPermission", "{\"callback\":\"onOpen\"}", null));
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The details page is for this app only: its data is a package: URI built from the app's
        // package name.
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
