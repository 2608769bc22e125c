package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.init.ShareInitializer;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 80: a page's Kwai.share shows the panel of the share's channels; the page hears cancelled when it closes, shared when a channel is chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KsShareFunctionTest {
    private static final String SHARE = "{\"param\":{\"subBiz\":\"MERCHANT_SHOP\",\"shareObjectId\":\"1\",\"showSharePanel\":true,"
            + "\"commonConfig\":{\"title\":\"My shop\",\"shareUrl\":\"https://shop.example/s/1\",\"shareMessage\":\"My shop https://shop.example/s/1\"}},"
            + "\"callback\":\"onShared\"}";

    @Test
    public void shareShowsThePanelAndThePageHearsTheOutcome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's image and share inits
        ImageManagerInitModule.initImageManager(app);
        ShareInitializer.initShare(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        webView.getJavascriptBridge().dispatch("Kwai", "share", SHARE, "cb1");
        View panel = panel();
        assertNotNull(find(panel, "更多"));
        find(panel, "取消").performClick();
        ShadowLooper.idleMainLooper();
        String js = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("\"result\":0"));

        webView.getJavascriptBridge().dispatch("Kwai", "share", SHARE, "cb2");
        // a tap on a channel's name lands on its item
        ((View) find(panel(), "复制链接").getParent()).performClick();
        ShadowLooper.idleMainLooper();
        js = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("\"result\":1"));
    }

    /** The panel's window, once it shows its channels. */
    private static View panel() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), "复制链接") != null) {
                return dialog.getWindow().getDecorView();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no share panel");
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
