/*
 * Registers the app's JavaScript bridge handlers on a YodaBaseWebView inside a Robolectric
 * activity, dispatches merchant.openKYBPage, then posts KYB SDK events on the default EventBus to
 * check how the handler answers them. A call whose method is not the expected check is answered to
 * the SDK with status "error"; a loan status other than success is reported to the page's callback
 * without a result of 1. Handlers are bound to the activity's lifecycle, so the events are posted
 * while the set-up activity is still alive.
 */
package kyb.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.pingan.bank.kyb_sdk.KybSdk;
import com.pingan.bank.kyb_sdk.bean.KybCallStatusInfo;
import com.pingan.bank.kyb_sdk.bean.KybStatusInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 75: merchant.openKYBPage starts the KYB check and answers the SDK's calls while the page lives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KybBridgeFunctionTest {

    @Test
    public void aCallThatIsNoCodeCheckIsAnsweredWithError() throws Exception {
        FreshApp.init(RuntimeEnvironment.getApplication());
        // Clears the SDK's last host callback so the status read at the end comes from this test's
        // event.
        KybSdk.hostCallbackH5(null);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // dispatch returns true only when a handler for merchant.openKYBPage was found; cb1 is the
        // page-side callback id.
        assertTrue(webView.getJavascriptBridge().dispatch("merchant", "openKYBPage",
                "{\"url\":\"https://kyb.example/start\"}", "cb1"));
        // The method "other" is not the check call the handler expects, which drives the error
        // answer.
        EventBus.getDefault().post(new KybCallStatusInfo("{\"method\":\"other\",\"params\":\"{}\"}"));
        // Idling the main looper lets any reply the handler posts to the main thread run before
        // the assertion.
        ShadowLooper.idleMainLooper();

        assertEquals("error", KybSdk.getLastHostCallback().getString("status"));
    }

    @Test
    public void aStatusThatIsNoSuccessIsAnsweredAsAFailure() throws Exception {
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("merchant", "openKYBPage",
                "{\"url\":\"https://kyb.example/start\"}", "cb2"));
        // loanStatus "fail" is the non-success case; the SDK callback is not checked here, only
        // what reaches the page.
        EventBus.getDefault().post(new KybStatusInfo("{\"loanStatus\":\"fail\"}"));
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The last evaluated script names cb2, so the answer went to this dispatch's callback.
        assertTrue(js, js.contains("cb2("));
        // A failure must not carry the success payload of result 1.
        assertFalse(js, js.contains("{\"result\":1}"));
    }
}
