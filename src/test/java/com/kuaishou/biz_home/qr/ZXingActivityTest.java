package com.kuaishou.biz_home.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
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

/** Job 103: Kwai.scanCode opens the scanner, which hands the raw code back to the page's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZXingActivityTest {

    @Test
    public void scanCodeOpensTheScannerAndReturnsTheCodeToJs() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "scanCode", "{\"callback\":\"onScan\"}", "cb1"));
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), scan.getComponent().getClassName());

        ZXingActivity scanner = Robolectric.buildActivity(ZXingActivity.class, scan).setup().get();
        scanner.handleQRCode("SHOP-42");
        assertTrue(scanner.isFinishing());
        shadowOf(page).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onScan(") && js.contains("\\\"code\\\":\\\"SHOP-42\\\""));
    }
}
