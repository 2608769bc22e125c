package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchantshop.MerchantApplication;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.sharelib.KsShareApi;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;
import kotlin.Pair;

/**
 * Job 80: a web page's Kwai.share shows the panel of the share's channels; the page hears cancelled
 * when it closes, shared when a channel is chosen. The share library sends the signed-in user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class KsShareFunctionTest {
    /**
     * Used by both invokes; showSharePanel true asks for the channel panel, and callback names the
     * JS function the outcome is delivered to.
     */
    private static final String SHARE = "{\"param\":{\"subBiz\":\"MERCHANT_SHOP\",\"shareObjectId\":\"1\",\"showSharePanel\":true,"
            + "\"commonConfig\":{\"title\":\"My shop\",\"shareUrl\":\"https://shop.example/s/1\",\"shareMessage\":\"My shop https://shop.example/s/1\"}},"
            + "\"callback\":\"onShared\"}";

    @Test
    public void shareShowsThePanelAndThePageHearsTheOutcome() throws Exception {
        // withConsent starts the application past its consent step, and Start.resolve turns the
        // deep link into the intent the web page activity is built from.
        MerchantApplication app = ShopStart.withConsent();
        Intent link = Start.resolve(app, new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://webview?url=" + Uri.encode("https://shop.example/page/share"))));
        YodaBaseWebView webView = Robolectric.buildActivity(MerchantWebViewActivity.class, link).setup().get().getYodaController().getWebView();
        // The Kwai object is taken from the web view's registered JavaScript interfaces, so invoke
        // follows the same path page script would.
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface(JsBridgeRegistrar.KWAI_BRIDGE_NAME);

        kwai.invoke("Kwai", "share", SHARE, "cb1");
        // panel() waits for the channels to show before the cancel label is looked up and clicked.
        Start.find(panel(), "取消").performClick();
        ShadowLooper.idleMainLooper();
        // Backslashes are stripped because the JSON answer arrives escaped inside the JS string;
        // after that, result 0 can be matched as plain text.
        String js = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("\"result\":0"));

        // A second share under a new callback id checks the chosen-channel outcome apart from the
        // cancel.
        kwai.invoke("Kwai", "share", SHARE, "cb2");
        // a tap on a channel's name lands on its item
        ((View) Start.find(panel(), "复制链接").getParent()).performClick();
        // Waits until the evaluated JS mentions copyLink, because the chosen channel's answer
        // arrives some time after the click.
        ShopStart.runUntil(() -> shadowOf(webView).getLastEvaluatedJavascript().contains("copyLink"));
        js = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("\"result\":1"));
    }

    @Test
    public void theShareLibraryHasTheSignedInUsersToken() throws Exception {
        ShopStart.signIn("13800138000");
        // The login service is fetched from the registry by its numeric key and cast to
        // LoginPlugin.
        LoginPlugin account = (LoginPlugin) ServiceRegistry.getService(1005742908);

        // The share library gives the token as a pair: the key name token first, then the
        // signed-in account's service token.
        assertEquals(new Pair<>("token", account.getServiceToken()), KsShareApi.INSTANCE.getUserToken());
    }

    /** The panel's window, once it shows its channels. */
    private static View panel() throws InterruptedException {
        // Polls until the latest dialog is showing and its window contains the copy-link label; a
        // dialog that is up but has no channels yet does not count.
        ShopStart.runUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && Start.find(dialog.getWindow().getDecorView(), "复制链接") != null;
        });
        // Returns the decor view, so callers search the whole dialog window and not only its
        // content area.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
