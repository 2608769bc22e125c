package com.kuaishou.merchant.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.util.UrlRouter;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 49: an http(s) URL opens the full web page, which loads it with the Kwai JS bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantWebViewActivityTest {

    @Test
    public void webUrlOpensTheWebPageWithTheKwaiBridge() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        UrlRouter.openUrl("https://shop.example/page/orders");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MerchantWebViewActivity.class.getName(), started.getComponent().getClassName());
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class, started).setup().get();
        YodaBaseWebView webView = page.getYodaController().getWebView();
        assertEquals("https://shop.example/page/orders", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface(JsBridgeRegistrar.KWAI_BRIDGE_NAME));
    }
}
