package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchantshop.MerchantApplication;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.velbeno.gateway.pay.activity.PayWebViewActivity;
import com.velbeno.gateway.pay.api.PayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Job 77: Kwai.startKspayOrderPrepay opens the order's cashier in the pay page and answers its exit data to JS (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class PayOrderFunctionTest {

    /**
     * Set by openPage and read by prepay and the withdraw test, so every test calls openPage
     * first.
     */
    private MerchantWebViewActivity page;
    private YodaBaseWebView webView;

    @After
    public void unpaidAgain() {
        // Clears the paid flag set during the prepay test, so later tests start unpaid.
        PayManager.getInstance().setPaidByTest(false);
    }

    @Test
    public void prepayOpensTheCashierAndAnswersItsExitData() {
        openPage();

        // While unpaid, the pay page exits with result 2 and the message pay not available; once
        // the flag is set, the same call yields result 1.
        assertEquals("{\"result\":2,\"error_msg\":\"pay not available\"}", prepay());
        PayManager.getInstance().setPaidByTest(true);
        assertEquals("{\"result\":1}", prepay());
    }

    @Test
    public void withdrawOpensItsUrlInThePayPage() {
        openPage();

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startGatewayWithdraw",
                "{\"url\":\"https://www.pay.example/withdraw?id=9\"}", "cb1"));
        ShadowLooper.idleMainLooper();

        // Withdraw is a plain start rather than a start for result, so it is read with
        // getNextStartedActivity.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(PayWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.pay.example/withdraw?id=9", opened.getStringExtra(PayWebViewActivity.KEY_URL));
    }

    /** The app's start with consent, then the web page of a ksshop://webview link. */
    private void openPage() {
        MerchantApplication app = ShopStart.withConsent();
        Intent link = Start.resolve(app, new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://webview?url=" + Uri.encode("https://shop.example/page/pay"))));
        page = Robolectric.buildActivity(MerchantWebViewActivity.class, link).setup().get();
        webView = page.getYodaController().getWebView();
    }

    /** Starts the prepay, lets the pay page run and answers what the page's callback got. */
    private String prepay() {
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startKspayOrderPrepay",
                "{\"merchantId\":\"m42\",\"outOrderNo\":\"o7\",\"callback\":\"onPrepay\"}", "cb1"));
        ShadowLooper.idleMainLooper();
        // The cashier is started for a result, and each prepay call takes one such start, so the
        // second call in a test reads its own intent.
        Intent cashier = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PayWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        String url = cashier.getStringExtra(PayWebViewActivity.KEY_URL);
        // Any scheme of http or https and any host are accepted, but the path and query must match
        // exactly, with merchantId before outOrderNo.
        assertTrue(url, url.matches("https?://[^/]+/pay/order/cashier\\?merchantId=m42&outOrderNo=o7"));

        // Building and setting up the pay activity lets it set its own result code and data, which
        // are then delivered to the web page as though it had finished.
        ShadowActivity cashierPage = shadowOf(Robolectric.buildActivity(PayWebViewActivity.class, cashier).setup().get());
        shadowOf(page).receiveResult(cashier, cashierPage.getResultCode(), cashierPage.getResultIntent());
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js != null && js.startsWith("javascript:onPrepay("));
        // Drops the callback wrapper, removes backslashes and strips one pair of outer quotes, so
        // an argument holding an escaped {"result":1} comes back as {"result":1}.
        return js.substring("javascript:onPrepay(".length(), js.lastIndexOf(')')).replace("\\", "").replaceAll("^\"|\"$", "");
    }
}
