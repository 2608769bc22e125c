/*
 * Drives the merchant bridge modules through BridgeCenter.callBridge and checks their effects. A
 * key node added to a registered page lands in TroubleShooting's log for that pageId. The floating
 * entry and the trouble-log page open over a host activity. An empty pageId gets error code 100. A
 * web page's getPageLogContext, called through the Kwai JavaScript interface, answers with the
 * page's component node and a logged exception. Callbacks and starts are read only after the main
 * looper is idled, and registration of a pageId comes before any node is added for it.
 */
package app.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.bridge4.ResultCallback;
import app.dalrevan.DalreVanBridgeContext;
import app.router3.KrnRouteInterceptor;
import app.webview5.WebViewFragment;

import bridge4.BridgeInitializer;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.bridge.BridgeCenter;
import com.kwaishou.merchant.troubleshooting.core.TroubleShooting;

import org.junit.Test;
import tags.ComponentTags;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 101: a page's merchant.addKeyNode bridge call records a node in its trouble log and answers its id; the page opens the trouble-log page and its floating entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TroubleShootingBridgeTest {

    @Test
    public void addKeyNodeRecordsTheNodeInThePagesLog() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's bridge init registers the bridge modules
        BridgeInitializer.init();

        // The callback is an anonymous class, so it writes into a one-element array: the result on
        // success, the message string on error.
        Object[] reply = new Object[1];
        // Registers orders-1 first, with no context and no callback, so the addKeyNode that
        // follows names a page already in the log.
        BridgeCenter.callBridge(null, "merchant", "registerTroubleShooting", "{\"pageId\":\"orders-1\"}", null);
        BridgeCenter.callBridge(null, "merchant", "addKeyNode",
                "{\"pageId\":\"orders-1\",\"name\":\"load list\",\"belong\":\"order\"}", new ResultCallback<Object>() {
                    @Override public void onSuccess(Object result) { reply[0] = result; }
                    @Override public void onError(int code, String message, Bundle extra) { reply[0] = message; }
                });
        // Runs all work queued on the main looper, so a callback delivered there has fired before
        // reply is read.
        shadowOf(Looper.getMainLooper()).idle();

        // If the call failed, reply holds a String and this cast throws; if no callback ran, reply
        // is null and isSuccess throws.
        AddNodeResult added = (AddNodeResult) reply[0];
        assertTrue(added.isSuccess());
        TroubleShooting.PageContext page = (TroubleShooting.PageContext) TroubleShooting.INSTANCE.getPageLogContext("orders-1");
        assertTrue(page.getNodes().containsKey(added.getNodeId()));
    }

    @Test
    public void theTroubleLogPageAndItsFloatingEntryOpenFromThePage() {
        ShopStart.withConsent();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Both calls share routerSessionId s1 and pageId orders-1 and pass no callback, so their
        // effect is read from the host activity afterwards.
        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "merchant", "openTroubleShootingFloating",
                "{\"routerSessionId\":\"s1\",\"liveStreamId\":\"live9\",\"pageId\":\"orders-1\"}", null);
        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "merchant", "openTroubleShootingPage",
                "{\"routerSessionId\":\"s1\",\"pageId\":\"orders-1\"}", null);
        shadowOf(Looper.getMainLooper()).idle();

        // The entry is looked up by its ComponentTags id on the host activity, so it must have
        // been attached to that activity's views.
        TextView entry = page.findViewById(ComponentTags.troubleShootingFloatingId);
        assertEquals("排障", entry.getText().toString());
        assertTrue(entry.isShown());
        // The trouble-log page is started from the host activity with a LaunchModel under
        // EXTRA_LAUNCH_MODEL, and its group extra carries the pageId.
        LaunchModel opened = shadowOf(page).getNextStartedActivity().getParcelableExtra(KrnRouteInterceptor.EXTRA_LAUNCH_MODEL);
        assertEquals("ShopTroubleShooting", opened.getBundleId());
        assertEquals("orders-1", opened.getExtras().getString("group"));
    }

    @Test
    public void getPageLogContextWithoutAPageIdAnswersCode100() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        BridgeInitializer.init();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The value stays 0 if no callback runs. Success writes 1 and an error writes its code, so
        // only an error with code 100 passes.
        int[] code = new int[1];
        BridgeCenter.callBridge(new DalreVanBridgeContext(page), "merchant", "getPageLogContext", "{\"pageId\":\"\"}", new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { code[0] = 1; }
            @Override public void onError(int c, String message, Bundle extra) { code[0] = c; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(100, code[0]);
    }

    /** Job 101: a web page's merchant.getPageLogContext answers the page's trouble log, with its component node and the exception of a logged error. */
    @Test
    public void getPageLogContextAnswersThePagesLog() {
        ShopStart.withConsent();
        BridgeInitializer.init();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewFragment web = WebViewFragment.create(new com.kwai.yoda.model.LaunchModel("https://shop.example/orders"));
        // commitNow attaches the fragment at once, so its web view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, web).commitNow();
        YodaBaseWebView webView = web.getMerchantController().getWebView();
        // Calls go through the interface the web view exposes to JavaScript as Kwai; the last
        // argument names the JavaScript function that receives the answer.
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");

        kwai.invoke("merchant", "registerTroubleShooting", "{\"pageId\":\"orders-2\"}", "onRegistered");
        kwai.invoke("merchant", "addComponentNode", "{\"pageId\":\"orders-2\",\"componentId\":\"card-7\",\"componentCode\":\"GoodsCard\"}", "onAdded");
        shadowOf(Looper.getMainLooper()).idle();
        // Logs an IOException for orders-2 directly on TroubleShooting, after the idle, so the
        // page's registration has already run.
        TroubleShooting.INSTANCE.addErrorLog("orders-2", null, "order", "list", "load failed",
                new java.io.IOException("read timed out"), null, true, null, System.currentTimeMillis());
        kwai.invoke("merchant", "getPageLogContext", "{\"pageId\":\"orders-2\"}", "onContext");
        shadowOf(Looper.getMainLooper()).idle();

        // The last evaluated JavaScript is the getPageLogContext answer: it calls onContext with
        // result 1, the pageId, the exception message and the component node. Passing js as the
        // assert message shows the whole reply if the check fails.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("onContext(") && js.contains("\"result\":1") && js.contains("orders-2") && js.contains("read timed out"));
        assertTrue(js, js.contains("card-7") && js.contains("GoodsCard"));
    }
}
