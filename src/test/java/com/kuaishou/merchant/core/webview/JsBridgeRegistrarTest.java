/*
 * Exercises JsBridgeRegistrar.setupWebView on a YodaBaseWebView placed in a bare
 * AppCompatActivity, then drives calls through the JsInjectKwai object it adds under the name
 * Kwai. Each test calls invoke with a namespace, method, JSON params and callback id. It then
 * idles the main looper so the handler's posted work runs, and reads what the bridge evaluated
 * back into the page. The answer goes to the callback named inside the JSON params, as
 * javascript:name(...) with the result JSON passed as a quoted string. The tests cover the
 * clipboard, a bottom sheet tapped by its text, and a callback value that is not a plain name.
 */
package com.kuaishou.merchant.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 54: a page's call through window.Kwai runs the registered bridge and answers its callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeRegistrarTest {

    @Test
    public void kwaiObjectRunsTheRegisteredBridgeAndCallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The web view is created and set as content by hand, so the registrar works on a view
        // attached to a live activity; the third argument is null.
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);

        // Casting fails if the object registered under Kwai is not a JsInjectKwai.
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // The params carry both the text to copy and the callback name onCopied; "cb1" is the
        // separate callback id argument.
        kwai.invoke("Kwai", "setClipBoard", "{\"text\":\"order 42\",\"callback\":\"onCopied\"}", "cb1");
        ShadowLooper.idleMainLooper();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read back from the application's clipboard service, so the handler must
        // write through the system clipboard.
        assertEquals("order 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The escaped quotes show that the result JSON is passed as a string literal inside the
        // call, so result 1 appears as \"result\":1 in the evaluated script.
        assertTrue(js, js.startsWith("javascript:onCopied(") && js.contains("\\\"result\\\":1"));
    }

    @Test
    public void bottomSheetShowsItsOptionAndTheTappedOneReachesThePage() throws Exception {
        FreshApp.init(RuntimeEnvironment.getApplication());
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);

        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // The sheet has one option with text Copy, value c and type 0; onSheet should receive the
        // value of whichever option is tapped.
        kwai.invoke("Kwai", "showBottomSheet",
                "{\"callback\":\"onSheet\",\"options\":[{\"text\":\"Copy\",\"value\":\"c\",\"type\":0}]}", "cb1");
        ShadowLooper.idleMainLooper();

        // the sheet's option, tapped as a touch does
        ShopStart.tap(page, "Copy");
        // ShopStart.tap finds the view showing "Copy" and clicks it, and idling lets the click's
        // answer be posted to the page.
        ShadowLooper.idleMainLooper();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Trace: tapping "Copy" maps back to value "c", which shows as \"value\":\"c\" in the
        // escaped JSON.
        assertTrue(js, js.startsWith("javascript:onSheet(") && js.contains("\\\"value\\\":\\\"c\\\""));
    }

    @Test
    public void callbackThatIsNotAPlainNameIsNeverRun() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);

        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // The callback value a;alert(1) holds a semicolon and parentheses, so it is not a plain
        // function name.
        kwai.invoke("Kwai", "setClipBoard", "{\"text\":\"x\",\"callback\":\"a;alert(1)\"}", "cb1");
        ShadowLooper.idleMainLooper();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The clipboard check shows the action itself still ran. A null here means no JavaScript
        // was evaluated at all, so the answer is dropped rather than sent in some other form.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
    }
}
