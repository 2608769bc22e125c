package app.halfh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge4.ResultCallback;
import app.webview5.WebViewFragment;

import bridge2.MerchantBridge;
import bridge4.BridgeInitializer;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.halfh5.H5FloatingDialogFragment;
import com.kuaishou.merchant.core.halfh5.KwaiH5BottomSheetActivity;
import com.kuaishou.merchant.router.RouterLauncher;
import com.kwai.bridge.BridgeCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 51: kwaimerchant://openhalfh5 shows the web page in a floating half-screen dialog, closed by dismissHalfH5. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5RequestHandlerTest {
    /**
     * This URL has its own "?" and "=", so every link wraps it in Uri.encode to keep it from
     * merging into the outer link's query. The first test checks that it reaches the WebView
     * unchanged.
     */
    private static final String WEB = "https://shop.example/h5/helper?pageCode=a";

    @Test
    public void halfH5LinkShowsTheFloatingPageAndTheBridgeClosesIt() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RouterLauncher.launch(page, "kwaimerchant://openhalfh5?webUrl=" + Uri.encode(WEB));
        // Lets the fragment work posted by the launch run before the fragment manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        H5FloatingDialogFragment dialog = (H5FloatingDialogFragment) halfH5Of(page);
        // The dialog holds the web page as its first child fragment, so it is found through the
        // dialog's child manager, not the activity's.
        WebViewFragment web = (WebViewFragment) dialog.getChildFragmentManager().getFragments().get(0);
        WebView webView = web.getMerchantController().getWebView();
        // The shadow WebView records the last URL passed to loadUrl, which is compared with the
        // decoded WEB.
        assertEquals(WEB, shadowOf(webView).getLastLoadedUrl());

        // the start's bridge init registers the bridge modules
        BridgeInitializer.init();
        // A one-slot array lets the callback store the reply, since a captured local must be
        // effectively final.
        String[] reply = new String[1];
        // The module is called directly with a null first argument and the page activity, rather
        // than through callBridge with a JSON payload.
        BridgeCenter.getBridgeModule(MerchantBridge.class).dismissHalfH5(null, page, new ResultCallback<Object>() {
            @Override public void onSuccess(Object result) { reply[0] = String.valueOf(result); }
            @Override public void onError(int code, String message, Bundle extra) { reply[0] = message; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the dismissed dialog is no longer among the page's fragments, so halfH5Of
        // returns null.
        assertNull(halfH5Of(page));
        // The reply doubles as the assertion message, so a failure shows what came back.
        assertTrue(reply[0], reply[0].contains("1"));
    }

    @Test
    public void halfH5LinkWithADecimalCornerRadiusShowsTheFloatingPage() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // cornerRadius 12.5 is not a whole number. The link must still produce the floating dialog
        // rather than fail on parsing the value.
        RouterLauncher.launch(page, "kwaimerchant://openhalfh5?cornerRadius=12.5&webUrl=" + Uri.encode(WEB));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(halfH5Of(page) instanceof H5FloatingDialogFragment);
    }

    @Test
    public void useActivityOpensTheHalfH5PageWhichShowsTheFloatingDialog() {
        FreshApp.init(RuntimeEnvironment.getApplication());
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        RouterLauncher.launch(page, "kwaimerchant://openhalfh5?useActivity=1&webUrl=" + Uri.encode(WEB));

        // No idle is needed here, because the start request is recorded during launch itself.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(KwaiH5BottomSheetActivity.class.getName(), started.getComponent().getClassName());
        // the same link from outside the app opens the same page
        assertEquals(KwaiH5BottomSheetActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, started.getData()), 0).activityInfo.name);
        // Robolectric does not start activities, so the sheet is built from the recorded intent.
        KwaiH5BottomSheetActivity sheet = Robolectric.buildActivity(KwaiH5BottomSheetActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // halfH5Of accepts any FragmentActivity, so the same lookup works on the sheet.
        assertTrue(halfH5Of(sheet) instanceof H5FloatingDialogFragment);
    }

    /**
     * Scans only the activity's top-level fragments and returns the first
     * H5FloatingDialogFragment, or null when there is none. The tests use it both to find the
     * dialog and to check that it is gone.
     */
    private static Fragment halfH5Of(FragmentActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof H5FloatingDialogFragment) {
                return f;
            }
        }
        return null;
    }
}
