/*
 * Dispatches Kwai.showPicker with a header and two columns of one item each on a bare activity's
 * web view, then reads the picker's title view by id and taps confirm. The confirmed choice must
 * reach the onPicked callback carrying both chosen values, bj and hd. GlobalConfig2 is initialised
 * with the application before the call.
 */
package com.kuaishou.merchant.core.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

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

import merchant.webview.ViewIds;

/** Job 54: Kwai.showPicker shows the page's picker with its header, and confirming answers the chosen items to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShowPickerFunctionTest {

    @Test
    public void showPickerShowsThePickerAndConfirmAnswersTheChoice() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the start's storage task keeps the application context that the picker sizes come from
        glcache.GlobalConfig2.init(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        // column 2 matches the two inner arrays of data, one list of items per column; with one
        // item in each, the only possible choice is bj and hd.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "showPicker",
                "{\"callback\":\"onPicked\",\"param\":{\"headerText\":\"Choose a city\",\"column\":2,"
                        + "\"data\":[[{\"text\":\"Beijing\",\"value\":\"bj\"}],[{\"text\":\"Haidian\",\"value\":\"hd\"}]]}}", "cb1"));
        ShadowLooper.idleMainLooper();

        // Looked up in the page's own view hierarchy by the ids from ViewIds.
        TextView title = page.findViewById(ViewIds.title);
        assertEquals("Choose a city", title.getText().toString());
        page.findViewById(ViewIds.confirm).performClick();
        ShadowLooper.idleMainLooper();

        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Only the values are checked in the answer, not the display texts.
        assertTrue(js, js.startsWith("javascript:onPicked(") && js.contains("bj") && js.contains("hd"));
    }
}
