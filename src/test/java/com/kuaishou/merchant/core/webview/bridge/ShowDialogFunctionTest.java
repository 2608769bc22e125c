/*
 * Opens a MerchantWebViewActivity for a page URL, calls Kwai.showDialog through the injected
 * interface and checks that the title, the message and both button labels appear on screen. The
 * test alternates draining the main looper with short sleeps until the positive button shows.
 * Tapping that button must evaluate the onShip JS callback named in its jsCallback action and
 * close the dialog. find walks the view tree depth first for a shown TextView with exactly the
 * given text.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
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

/** Job 54: a page's Kwai.showDialog shows its title, message and buttons, and the tapped button calls the page back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowDialogFunctionTest {

    @Test
    public void showDialogShowsTheDialogAndTheTapReachesThePage() throws Exception {
        FreshApp.init(RuntimeEnvironment.getApplication());
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // buildIntent wraps the LaunchModel, so the activity loads the given URL when it is set
        // up.
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class,
                MerchantWebViewActivity.Companion.buildIntent(new LaunchModel.Builder("https://shop.example/page/orders").build()))
                .setup().get();
        YodaBaseWebView webView = page.getYodaController().getWebView();

        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");
        // The positive button carries one jsCallback action whose url names the JS function to
        // call; the negative button has only its text.
        kwai.invoke("Kwai", "showDialog", "{\"title\":\"Ship order?\",\"content\":\"Order 42 leaves today\","
                + "\"positiveButton\":{\"text\":\"Ship\",\"actions\":[{\"actionType\":\"jsCallback\",\"url\":\"onShip\"}]},"
                + "\"negativeButton\":{\"text\":\"Later\"}}", "cb1");

        // the dialog is shown from a background thread through the main thread
        View root = page.getWindow().getDecorView();
        TextView ship = null;
        // Up to 200 rounds with 10 ms sleeps, and the sleep is skipped once the label appears.
        for (int i = 0; i < 200 && ship == null; i++) {
            ShadowLooper.idleMainLooper();
            ship = find(root, "Ship");
            if (ship == null) Thread.sleep(10);
        }
        assertNotNull(ship);
        assertNotNull(find(root, "Ship order?"));
        assertNotNull(find(root, "Order 42 leaves today"));
        assertNotNull(find(root, "Later"));

        ship.performClick();
        ShadowLooper.idleMainLooper();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:onShip("));
        // After the tap, the title is no longer among the shown views, which means the dialog was
        // closed.
        assertNull(find(root, "Ship order?"));
    }

    /**
     * Returns the first shown TextView, depth first, whose text equals the given string exactly;
     * contentEquals compares the CharSequence directly, and isShown rules out views that are
     * hidden themselves or through an ancestor.
     */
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
        // Returns null when nothing shown in this subtree matches.
        return null;
    }
}
