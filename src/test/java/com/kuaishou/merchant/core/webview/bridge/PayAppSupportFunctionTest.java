/*
 * Checks that Kwai.hasImportSdk answers 432 to the page when asked about a pay app whose SDK is
 * not present. The bridge switch is turned on by loading a JSON config at high priority into the
 * switch manager before the handlers are registered. The call is then dispatched on a bare
 * activity's web view and the main looper drained before the evaluated JS is read.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import app.config2.SwitchConfigManagerImpl;

import com.google.gson.JsonObject;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.sdk.switchconfig.ConfigPriority;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 78: with its switch on, Kwai.hasImportSdk tells the page whether a pay app's SDK is there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayAppSupportFunctionTest {

    @Test
    public void aPayAppWithoutItsSdkAnswers432() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        JsonObject switches = new JsonObject();
        // The switch is loaded before registerBridgeHandlers runs, so it is already on when the
        // handlers are set up.
        switches.addProperty("merchantRegistBridgeConfig", true);
        SwitchConfigManagerImpl.getInstance().loadFromJson(switches, ConfigPriority.HIGH);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "hasImportSdk",
                "{\"identifier\":\"Alipay\",\"callback\":\"onSdk\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The escaped JSON answer is unescaped before its result field is matched.
        assertTrue(js, js.startsWith("javascript:onSdk(") && js.replace("\\", "").contains("\"result\":432"));
    }
}
