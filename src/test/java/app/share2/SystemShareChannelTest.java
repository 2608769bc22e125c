/*
 * Three tests drive the share library's "more" channel and check what reaches Android. The first
 * builds a share configuration directly and reads the chooser intent that Robolectric records. The
 * other two open a web page, either as a full activity or as a half page inside a dialog fragment.
 * They then pass both to sharesAndHearsTheOutcome, which calls the page's JS bridge, answers the
 * chooser with a cancel and then a pick, and reads the JavaScript the web view evaluates.
 */
package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.webview5.WebViewFragment;

import com.kuaishou.merchant.core.halfh5.H5FloatingDialogFragment;
import com.kuaishou.merchant.core.webview.JsBridgeRegistrar;
import com.kuaishou.merchant.core.webview.JsInjectKwai;
import com.kuaishou.merchant.core.webview.MerchantWebViewActivity;
import com.kuaishou.merchantshop.MerchantApplication;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;
import com.kwai.sharelib.KsShareListener;
import com.kwai.sharelib.KsShareManager;
import com.kwai.sharelib.model.ShareAnyResponse;
import com.kwai.sharelib.model.ShareInitResponse;
import com.kwai.yoda.bridge.YodaBaseWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import share3.ShareConfiguration;
import sharebuilder.KsShareBuilder;

/** Job 81: the "more" channel opens the system share sheet with the share's title and link. */
@RunWith(RobolectricTestRunner.class)
public class SystemShareChannelTest {

    @Test
    public void moreChannelsOpensTheSystemChooserWithTheContent() {
        // Each test here calls this before it builds any activity; the second test also uses its
        // return value as the application.
        ShopStart.withConsent();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The configuration is bound to the page activity, and the chooser is later read from that
        // activity's shadow.
        ShareConfiguration conf = new KsShareBuilder(page, "SHOP", "1", null).build();
        ShareAnyResponse any = new ShareAnyResponse();
        any.mShareAnyData = new ShareAnyResponse.ShareAnyData();
        // The test expects a system chooser from this pair of share method and share mode.
        any.mShareAnyData.mShareMethod = "CARD";
        any.mShareAnyData.mShareMode = "SYSTEM";
        any.mShareAnyData.mShareObject = new ShareAnyResponse.ShareObject();
        any.mShareAnyData.mShareObject.mTitle = "My shop ";
        any.mShareAnyData.mShareObject.mShareUrl = "https://shop.example/s/1";
        conf.setAnyResponse(any);
        // Collects every throwable passed to onOpFinish, including null ones, so its size counts
        // finish callbacks.
        List<Throwable> finished = new ArrayList<>();
        KsShareListener<ShareConfiguration> listener = new KsShareListener<ShareConfiguration>() {
            // Gives the same status, 0, for any throwable.
            @Override public int getFinishStatus(Throwable throwable) { return 0; }
            @Override public void onOpStart(ShareConfiguration c, ShareInitResponse.SharePanelElement e) { }
            @Override public void onOpFinish(ShareConfiguration c, ShareInitResponse.SharePanelElement e, Throwable t) { finished.add(t); }
        };

        // Idling the main looper next runs anything this call posted before the assertions read
        // the recorded intents.
        new KsShareManager<>(conf, listener).r("kwaishare://more");
        ShadowLooper.idleMainLooper();

        // Size 0 means onOpFinish had not been called yet: starting the chooser alone does not
        // report the share as finished.
        assertEquals(0, finished.size());
        // Takes the first activity start recorded on the page.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("My shop https://shop.example/s/1", sent.getStringExtra(Intent.EXTRA_TEXT));
        // No component means the inner intent is implicit, so the chooser, not the share code,
        // picks the target app.
        assertNull(sent.getComponent());
    }

    /** Job 81: a web page's system share hears cancelled after a cancel in the chooser, success after a pick; no click receiver stays. */
    @Test
    public void thePageHearsTheChoosersOutcome() throws Exception {
        MerchantApplication app = ShopStart.withConsent();
        // Uri.encode escapes the page URL's ":" and "/" so that the whole address stays one value
        // of the url query parameter.
        Intent link = Start.resolve(app, new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://webview?url=" + Uri.encode("https://shop.example/page/share"))));
        MerchantWebViewActivity page = Robolectric.buildActivity(MerchantWebViewActivity.class, link).setup().get();
        sharesAndHearsTheOutcome(page, page.getYodaController().getWebView());
    }

    /** Job 81: the same on a half page (kwaimerchant://openhalfh5), which hears the chooser's outcome as a full page does. */
    @Test
    public void aHalfPageHearsTheChoosersOutcome() throws Exception {
        ShopStart.withConsent();
        // openLink returns a plain Activity; the half page needs a FragmentActivity for its
        // fragment managers.
        FragmentActivity page = (FragmentActivity) ShopStart.openLink("kwaimerchant://openhalfh5?webUrl=" + Uri.encode("https://shop.example/page/share"));
        // Runs posted work so the dialog fragment and its child fragments are attached before the
        // lookups below.
        ShadowLooper.idleMainLooper();
        H5FloatingDialogFragment half = ShopStart.fragment(page.getSupportFragmentManager(), H5FloatingDialogFragment.class);
        // The web view sits two managers deep: the dialog fragment is in the activity's manager,
        // and the WebViewFragment is in the dialog's child manager.
        sharesAndHearsTheOutcome(page, ShopStart.fragment(half.getChildFragmentManager(), WebViewFragment.class).getMerchantController().getWebView());
    }

    /** The page's web page shares through "more": cancelled, then with a pick; no click receiver stays. */
    private static void sharesAndHearsTheOutcome(Activity page, YodaBaseWebView webView) {
        // The shadow returns the object registered on the web view under the bridge name, which
        // lets the test call it as page script would.
        JsInjectKwai kwai = (JsInjectKwai) shadowOf(webView).getJavascriptInterface(JsBridgeRegistrar.KWAI_BRIDGE_NAME);
        // The actionUrl selects the "more" channel, and callback names the JS function that
        // receives the outcome.
        String share = "{\"param\":{\"subBiz\":\"MERCHANT_SHOP\",\"shareObjectId\":\"1\",\"actionUrl\":\"kwaishare://more\","
                + "\"commonConfig\":{\"title\":\"My shop\",\"shareUrl\":\"https://shop.example/s/1\"}},\"callback\":\"onShared\"}";

        // The arguments are namespace, method, JSON parameters and a callback id.
        kwai.invoke("Kwai", "share", share, "cb1");
        ShadowLooper.idleMainLooper();
        // Unlike the first test, the web path starts the chooser for a result, so the outcome
        // comes back through the activity result.
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Delivers a cancel to the page as if the user had closed the chooser.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // The result JSON arrives escaped inside the script, so backslashes are stripped before
        // the contains check; a cancel must give "result":0.
        String js = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("\"result\":0"));

        // A second share with a new callback id, to check the pick path after a cancel.
        kwai.invoke("Kwai", "share", share, "cb2");
        ShadowLooper.idleMainLooper();
        chooser = shadowOf(page).getNextStartedActivityForResult();
        // the chooser reports the picked app, then the share ends
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.kwai.kwaishare.system.SYS_SHARE_CLICK_ACTION")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.example.chat", "com.example.chat.Send")));
        // Delivers the pick broadcast before the result, so the share sees the chosen app first
        // and then the OK.
        ShadowLooper.idleMainLooper();
        // An OK after a reported pick must give "result":1 in the callback.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        js = shadowOf(webView).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(js, js.startsWith("javascript:onShared(") && js.contains("\"result\":1"));
        // After the second share ends, no receiver for the click action may stay registered on the
        // application.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction("com.kwai.kwaishare.system.SYS_SHARE_CLICK_ACTION")));
    }
}
