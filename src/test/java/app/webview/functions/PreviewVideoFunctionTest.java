/*
 * Checks that a page's previewVideo call opens the video player on the given address. The web view
 * gets the full setup, so the object a page script reaches is installed, and the call goes through
 * it as a script's would. The test catches the intent the page started, builds the player from it
 * and checks the address its video view was given.
 */
package app.webview.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.player.VideoPlayerActivity;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 68: Kwai.previewVideo opens the player page on the page's video. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreviewVideoFunctionTest {
    /**
     * The same string is sent in the request and compared with the player's video URI, so both
     * ends change together.
     */
    private static final String VIDEO = "https://cdn.shop.example/goods/intro.mp4";

    @Test
    public void previewVideoOpensThePlayerOnTheVideo() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        // Full setup is used instead of registering handlers alone, because it installs the
        // JavaScript interface fetched next.
        JsBridgeRegistrar.setupWebView(webView, page, null);
        // This is the object a page script calls by that name, so invoking it follows the path of
        // a real script call.
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface("Kwai");

        kwai.invoke("Kwai", "previewVideo", "{\"videoUrl\":\"" + VIDEO + "\"}", "cb1");
        ShadowLooper.idleMainLooper();

        // Robolectric records the started intent instead of launching it, so the player is built
        // by hand from that same intent.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // Building the player from the recorded intent checks that it carries what the player
        // needs; a player that is not finishing has accepted it.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        assertFalse(player.isFinishing());
        // The player's content root has a layout whose first child is the VideoView, and this
        // lookup depends on that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        VideoView video = (VideoView) root.getChildAt(0);
        assertEquals(VIDEO, shadowOf(video).getVideoURIString());
    }
}
