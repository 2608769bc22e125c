/*
 * Drives a gateway-pay bridge call through a real web view under Robolectric. An activity hosts
 * the web view, the bridge handlers are registered on it, and a pay request for order o7 is
 * dispatched. The test then checks the JavaScript the web view was last asked to run, which is how
 * the answer reaches the page.
 */
package app.webview.functions;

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

/** Job 76: Kwai.startGatewayPay hands the order to the pay SDK and answers its result to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayStartFunctionTest {

    @Test
    public void anUnpaidOrderAnswersFailureWithItsMerchant() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        // Registering first is what gives the dispatch below a handler for this method name; the
        // page's lifecycle is passed in along with it.
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // The last argument is a callback id, while the JSON's callback field names the page
        // function that is called with the answer, so the script must start with onPaid(.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "startGatewayPay",
                "{\"merchantId\":\"m42\",\"outOrderNo\":\"o7\",\"provider\":\"ALIPAY\",\"callback\":\"onPaid\"}", "cb1"));
        // Runs what is queued on the main looper so the answer is evaluated before it is read.
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The order is unpaid, so the reply must say FAILURE and carry both the merchant id m42
        // and the code 412; the script text is printed if the check fails.
        assertTrue(js, js.startsWith("javascript:onPaid(") && js.contains("FAILURE")
                && js.contains("m42") && js.contains("412"));
    }
}
