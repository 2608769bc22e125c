/*
 * Two tests attach a web view to a plain activity through JsBridgeRegistrar.setupWebView and call
 * openBrowser through its bridge. With a URL, the call starts an ACTION_VIEW for it and answers
 * result 1. A WebView download also starts a BROWSABLE view of the file URL once the package
 * manager has a browser for it. With an empty URL, nothing starts and the answer carries 125007.
 */
package app.webview.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.DownloadListener;

import androidx.appcompat.app.AppCompatActivity;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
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

/** Job 53: Kwai.openBrowser and a WebView download open the URL in the outside browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenBrowserFunctionTest {

    @Test
    public void openBrowserAndDownloadViewTheUrlInTheBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        // setupWebView also installs the download listener that the shadow reads below.
        JsBridgeRegistrar.setupWebView(webView, page, null);

        // The assertion expects true, meaning a handler took the call.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "openBrowser", "{\"url\":\"https://shop.example/a\"}", "onOpened"));
        // The view intent is already recorded before the looper is idled; only the JS callback
        // needs the idle on the next lines.
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://shop.example/a", view.getDataString());
        ShadowLooper.idleMainLooper();
        // The answer reaches the callback as onOpened with result 1.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onOpened({\"result\":1})"));

        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/f.apk")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "browser.example.Browser";
        // Registers a browser activity for a BROWSABLE view of the APK URL, so the package manager
        // has a match for that intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browse, browser);
        DownloadListener download = shadowOf(webView).getDownloadListener();
        // The arguments are URL, user agent, content disposition, MIME type and content length.
        download.onDownloadStart("https://shop.example/f.apk", "ua", "attachment", "application/octet-stream", 10L);
        Intent downloaded = shadowOf(page).getNextStartedActivity();
        assertEquals("https://shop.example/f.apk", downloaded.getDataString());
        // The download is handed off as a BROWSABLE view of the file URL.
        assertTrue(downloaded.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void openBrowserWithoutAUrlAnswersAnErrorAndOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        YodaBaseWebView webView = new YodaBaseWebView(page);
        page.setContentView(webView);
        JsBridgeRegistrar.setupWebView(webView, page, null);

        // An empty url string is the case under test.
        assertTrue(webView.getJavascriptBridge().dispatch("Kwai", "openBrowser", "{\"url\":\"\"}", "onOpened"));
        ShadowLooper.idleMainLooper();

        // Null means no activity was started for the empty URL.
        assertNull(shadowOf(page).getNextStartedActivity());
        // The answer carries result 125007 instead of 1.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("onOpened({\"result\":125007"));
    }
}
