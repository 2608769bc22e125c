/*
 * Checks that routing a sheet deep link from a plain activity starts the sheet web activity, and
 * that this activity loads the link and shows its sheet background. The app core, passport
 * callbacks and image pipeline are set up first, before any activity is built. The link is then
 * routed and the started intent is read back from the current activity's shadow. That intent is
 * resolved through the package manager, and the sheet activity is built from that same intent.
 */
package merchant.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.UrlRouter;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;
import com.kuaishou.merchant.core.webview.MerchantSheetWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 50: a deep link event opens the sheet-style web page over the current page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SheetWebViewPluginTest {

    @Test
    public void deepLinkOpensTheSheetWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's image task starts the image pipeline
        ImageManagerInitModule.initImageManager(app);
        // The started intent is read from this activity's shadow below, so the router is expected
        // to start the sheet from the current page.
        FragmentActivity current = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        UrlRouter.openDeepLink("https://shop.example/sheet/list");

        Intent started = shadowOf(current).getNextStartedActivity();
        // Resolving through the package manager checks the intent against the declared activities,
        // so a link nothing handles would fail here.
        assertEquals(MerchantSheetWebViewActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // The sheet page is built from the very intent the router produced, so the URL it loads
        // can only have come from that intent.
        MerchantSheetWebViewActivity sheet = Robolectric.buildActivity(MerchantSheetWebViewActivity.class, started).setup().get();
        assertEquals("https://shop.example/sheet/list",
                shadowOf(sheet.getYodaController().getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, sheet.findViewById(ViewIds.sheet_bg).getVisibility());
    }
}
