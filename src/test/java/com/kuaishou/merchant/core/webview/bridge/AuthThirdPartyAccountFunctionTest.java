/*
 * Checks Kwai.authThirdPartyAccount on a web view whose handlers come from
 * JsBridgeRegistrar.registerBridgeHandlers with the activity's lifecycle. The call is dispatched
 * directly through the web view's JavaScript bridge. The test then polls for up to five seconds,
 * idling the main looper each time, until some evaluated JavaScript appears. It expects the onAuth
 * callback with result 0 and the provider name.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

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

/** Job 108: Kwai.authThirdPartyAccount answers the page with the sign-in SDK's result (refused here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthThirdPartyAccountFunctionTest {

    @Test
    public void authAnswersThePageWithTheRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // True means a handler took the namespace and method, not that authorisation succeeded.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "authThirdPartyAccount",
                "{\"provider\":\"wechat\",\"callback\":\"onAuth\"}", "cb1"));
        // the SDK answers on a background thread; the callback then runs on the main thread
        long deadline = System.currentTimeMillis() + 5000;
        String js = null;
        // The loop ends on the first evaluated script or after 5000 ms. If nothing arrives, js
        // stays null and the final js.startsWith throws a NullPointerException.
        while (js == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            js = shadowOf(webView).getLastEvaluatedJavascript();
        }
        // Result 0 is the refusal, and the provider wechat is echoed back in the answer.
        assertTrue(js, js.startsWith("javascript:onAuth(") && js.contains("\\\"result\\\":0") && js.contains("wechat"));
    }
}
