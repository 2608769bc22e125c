package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Job 77: Kwai.startKspayOrderPrepay opens the order's cashier page and answers its exit data to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayOrderFunctionTest {

    @Test
    public void prepayOpensTheCashierAndAnswersItsExitData() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startKspayOrderPrepay",
                "{\"merchantId\":\"m42\",\"outOrderNo\":\"o7\",\"callback\":\"onPrepay\"}", "cb1"));
        ShadowLooper.idleMainLooper();
        Intent cashier = shadowOf(page).peekNextStartedActivityForResult().intent;
        String url = String.valueOf(cashier.getData());
        assertTrue(url, url.contains("pay/order/cashier") && url.contains("merchantId=m42") && url.contains("outOrderNo=o7"));

        shadowOf(page).receiveResult(cashier, Activity.RESULT_OK, new Intent().putExtra("exit_data", "{\"paid\":true}"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("javascript:onPrepay(") && js.contains("paid"));
    }
}
