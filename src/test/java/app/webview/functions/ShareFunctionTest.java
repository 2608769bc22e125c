/*
 * Checks that a page's merchantShare call opens the system share chooser with the page's text and
 * answers the page. The bridge is dispatched on a web view hosted in an activity, and the looper
 * is idled. The chooser intent the activity started is then opened to reach the share intent
 * wrapped inside it, and the last evaluated script is checked for the callback.
 */
package app.webview.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** Job 80: Kwai.merchantShare opens the share sheet with the page's title, text and link, and tells JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareFunctionTest {

    @Test
    public void merchantShareOpensTheShareSheet() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // The request carries title, desc and url, plus the page function to call with the result.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "merchantShare",
                "{\"title\":\"My shop\",\"desc\":\"New arrivals\",\"url\":\"https://shop.example/s/1\",\"callback\":\"onShared\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        Intent sheet = shadowOf(page).getNextStartedActivity();
        // The started intent is a chooser, and the intent that does the sharing travels inside it
        // under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent sent = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        // Title, description and link are joined by newlines in that order into one text extra, so
        // the three values give three lines.
        assertEquals("My shop\nNew arrivals\nhttps://shop.example/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The escaped JSON is unescaped before the check; "result":1 counts as the share having
        // been opened.
        assertTrue(js, js.startsWith("javascript:onShared(") && js.replace("\\", "").contains("\"result\":1"));
    }
}
