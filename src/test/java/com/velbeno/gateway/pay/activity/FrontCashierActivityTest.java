/*
 * Drives the cashier page through the result receiver it is started with. The start helper
 * initialises the app services and asks the page to start itself from the application. It then
 * builds the recorded intent into a live activity, so the receiver installed there fills the
 * shared code and answer slots that each test reads. One test gives in-app payment params and
 * expects failure code 2. The other gives no params and expects a web cashier, then code 3 on
 * back.
 */
package com.velbeno.gateway.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;

import com.kuaishou.merchant.core.FreshApp;
import com.velbeno.gateway.pay.params.PayResult;

import app.init.MerchantShopInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 76: the gateway cashier runs an order's payment and answers its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FrontCashierActivityTest {
    /**
     * One-element arrays let the anonymous receiver write the last answer back to the test; code
     * holds -1 until a result arrives.
     */
    private final Bundle[] answer = new Bundle[1];
    private final int[] code = {-1};

    private ActivityController<FrontCashierActivity> start(String payParams) {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        // A ResultReceiver built with a null handler runs onReceiveResult on the sending thread,
        // so the slots are filled as soon as the page answers.
        FrontCashierActivity.startCashierActivity(app, "m42", "o7", payParams, null, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                code[0] = resultCode;
                answer[0] = data;
            }
        });
        // Under Robolectric the start is only recorded; the recorded intent is built into the page
        // here, and setup takes it through create, start and resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FrontCashierActivity.class, intent).setup();
    }

    @Test
    public void anInAppPaymentWithNoProviderShowsFailedAndAnswersFailed() {
        FrontCashierActivity page = start("{\"pay_code\":\"SUCCESS\",\"provider\":\"ALIPAY\","
                + "\"payment_method\":\"IN_APP\",\"provider_config\":\"cfg\"}").get();
        // the page is finishing, so the toast falls back to a system toast after its retries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // 2 is the failure code the receiver gets, and the PayResult in the bundle carries the
        // same value as the string "2".
        assertEquals(2, code[0]);
        PayResult result = (PayResult) answer[0].getSerializable("order_pay_result");
        assertEquals("2", result.mCode);
        assertEquals("m42", result.mMerchantId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void anOrderWithoutParamsOpensItsWebCashierAndBackAnswersCancelled() {
        // With null params the page starts the web cashier for a result instead of paying in-app.
        FrontCashierActivity page = start(null).get();

        Intent web = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PayWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(PayWebViewActivity.KEY_URL).contains("outOrderNo=o7"));

        // Backing out of the page while the web cashier is open answers cancelled, code 3, both as
        // the result code and in the PayResult.
        page.onBackPressed();
        assertEquals(3, code[0]);
        assertEquals("3", ((PayResult) answer[0].getSerializable("order_pay_result")).mCode);
    }
}
