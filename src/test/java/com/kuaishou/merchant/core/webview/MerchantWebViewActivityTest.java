package com.kuaishou.merchant.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.UrlRouter;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.LaunchModel;
import com.kuaishou.merchantshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 49: an http(s) URL opens the full web page, which loads it with the Kwai JS bridge; back closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantWebViewActivityTest {

    @Test
    public void webUrlOpensTheWebPageWithTheKwaiBridge() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        // openUrl does not return the page; the started intent is taken from the application's
        // shadow instead.
        UrlRouter.openUrl("https://shop.example/page/orders");

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MerchantWebViewActivity.class.getName(), started.getComponent().getClassName());
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class, started).setup().get();
        YodaBaseWebView webView = page.getYodaController().getWebView();
        assertEquals("https://shop.example/page/orders", shadowOf(webView).getLastLoadedUrl());
        // A non-null interface proves that registration ran during setup.
        assertNotNull(shadowOf(webView).getJavascriptInterface(JsBridgeRegistrar.KWAI_BRIDGE_NAME));

        // back on a page with no web history closes it
        page.onBackPressed();
        // With nothing to go back to in the web view, back falls through to finishing the
        // activity.
        assertTrue(page.isFinishing());
    }

    @Test
    public void urlWithAKrnRedirectOpensTheKrnPageInstead() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the page that opens the web page is the app's current page
        FragmentActivity opener = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // buildIntent makes the intent without starting it. Uri.encode turns & and = into %26 and
        // %3D, so both KRN fields stay inside the one redirectUrl parameter.
        Intent web = MerchantWebViewActivity.Companion.buildIntent(new LaunchModel.Builder(
                "https://shop.example/page/orders?redirectUrl=" + Uri.encode("bundleId=ShopOrder&componentName=List")).build());

        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class, web).setup().get();

        // The activity is already finishing right after setup, so it redirects instead of staying
        // on the web page.
        assertTrue(page.isFinishing());
        Intent krn = shadowOf(opener).getNextStartedActivity();
        // Trace: the decoded redirect bundleId=ShopOrder&componentName=List becomes the KRN query,
        // followed by degradeWebUrl; only this prefix is checked, not the fallback URL's value.
        assertTrue(krn.getDataString(), krn.getDataString().startsWith("ksshop://krn?bundleId=ShopOrder&componentName=List&degradeWebUrl="));
    }

    @Test
    public void setPageTitleShowsTheTitleInTheBar() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // Built straight from buildIntent, skipping the router, since only the title bridge is
        // under test.
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class,
                MerchantWebViewActivity.Companion.buildIntent(new LaunchModel.Builder("https://shop.example/page/orders").build()))
                .setup().get();
        YodaBaseWebView webView = page.getYodaController().getWebView();

        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface(JsBridgeRegistrar.KWAI_BRIDGE_NAME);
        // No callback is named in the params, so only the effect on the screen is checked.
        kwai.invoke("Kwai", "setPageTitle", "{\"title\":\"My orders\"}", "cb1");
        ShadowLooper.idleMainLooper();

        TextView title = page.findViewById(R.id.yoda_button_center);
        assertEquals("My orders", title.getText().toString());
        // isShown needs the view and all its parents to be visible, so setting the title must also
        // leave the bar showing.
        assertTrue(title.isShown());
    }
}
