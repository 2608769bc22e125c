package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;

import app.init.MerchantShopInit;
import app.webview5.WebViewFragment;
import app.startup4.ReleaseConfigInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 7: ksshop://main?tab= opens the main container with its bottom tabs and the named tab shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    @Test
    public void mainLinkShowsTheBottomTabsAndTheNamedTab() {
        Application app = RuntimeEnvironment.getApplication();
        // set up as the start does: App, services and preferences, release config, images, the passport
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        ImageManagerInitModule.initImageManager(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://main?tab=university")).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, link.setClassName(app, target.activityInfo.name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        assertTrue(tabs.getTabCount() >= 3);
        assertEquals(MainActivity.MenuTab.Companion.getHOME().getTitle(), tabs.getTabAt(0).getText().toString());
        assertEquals(MainActivity.MenuTab.Companion.getMESSAGE().getTitle(), tabs.getTabAt(1).getText().toString());
        assertEquals("university", page.getCurrentTab());
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown.add(fragment);
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof WebViewFragment);
        assertEquals(R.id.activity_container, shown.get(0).getId());
    }
}
