package home.crossborder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchantshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.init.MerchantShopInit;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import merchant.home.SellerHomeFragmentV2;

/** Job 27: the seller home page's live entrance opens the live post page, or the store page of the app that posts it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveVideoEntrancePresenterTest {

    @Test
    public void tappingGoLiveOpensTheLivePostPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        // the launch check sets up the passport before a page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's image module starts the image pipeline the pages' image views need
        ImageManager.init(app, new ImageInitParams("{}"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the home holder puts this page in place for the "HOME_PAGE_V2" render way
        SellerHomeFragmentV2 home = new SellerHomeFragmentV2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "holder").commitNow();
        ShadowLooper.idleMainLooper();

        home.getView().findViewById(R.id.go_live).performClick();
        ShadowLooper.idleMainLooper();

        // kwai://post?tab=live is the main app's page; without that app the store page of it opens
        Intent store = shadowOf(host).getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=com.smile.gifmaker", String.valueOf(store.getData()));
    }
}
