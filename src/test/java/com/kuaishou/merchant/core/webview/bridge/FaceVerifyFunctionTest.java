/*
 * Drives the Kwai.startRealNameVerify bridge call on a bare activity that hosts a web view, and
 * checks that a passed face check starts the merchant web page at the request's return URL. A
 * passing check result is queued in AntispamUtil before the dispatch, and the bridge handlers are
 * registered straight on the web view instead of building a full merchant page. The main looper is
 * then drained so the handler's posted work runs before the started intent is read from the
 * application shadow.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.faceverify.AntispamUtil;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** Job 71: Kwai.startRealNameVerify runs the face check and, once it passes, opens the return page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FaceVerifyFunctionTest {

    @Test
    public void aPassedCheckOpensTheReturnUrl() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());
        HashMap<String, String> passed = new HashMap<>();
        passed.put("ztIdentityVerificationCheckToken", "tok-1");
        // The passing result is queued for the next check, so it has to be in place before the
        // dispatch below starts one.
        AntispamUtil.passNextCheck(passed);

        // The returnUrl in these params is the URL the opened page's LaunchModel is checked for
        // further down.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startRealNameVerify",
                "{\"url\":\"realname\",\"returnUrl\":\"https://shop.example/verified\"}", "cb1"));
        // Runs the work the handler posted to the main looper, so the started intent has been
        // recorded before it is read.
        ShadowLooper.idleMainLooper();

        // The start is read from the application's shadow, not from the page's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MerchantWebViewActivity.class.getName(), opened.getComponent().getClassName());
        // The launch model travels as a Serializable extra under the key model.
        LaunchModel model = (LaunchModel) opened.getSerializableExtra("model");
        assertEquals("https://shop.example/verified", model.getUrl());
    }
}
