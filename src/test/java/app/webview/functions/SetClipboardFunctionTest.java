/*
 * Checks that a page's setClipBoard call puts its text on the system clipboard and answers success
 * to the page's callback. The test reads the clipboard back after the looper idles and then looks
 * at the last script the web view ran.
 */
package app.webview.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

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

/** Job 84: Kwai.setClipBoard copies the page's text (a share token) to the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetClipboardFunctionTest {

    @Test
    public void setClipBoardCopiesTheTextAndAnswersSuccess() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.registerBridgeHandlers(webView, page, page.getLifecycle());

        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "setClipBoard",
                "{\"text\":\"token-8K2\",\"callback\":\"onCopied\"}", "cb1"));
        // Lets the queued copy and the answer run before anything is read back.
        ShadowLooper.idleMainLooper();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the text of the first item of the primary clip; it must be exactly the string
        // sent, token-8K2.
        assertEquals("token-8K2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Backslashes are stripped first because the JSON inside the script is escaped; "result":1
        // is the value this test accepts as success.
        assertTrue(js, js.startsWith("javascript:onCopied(") && js.replace("\\", "").contains("\"result\":1"));
    }
}
