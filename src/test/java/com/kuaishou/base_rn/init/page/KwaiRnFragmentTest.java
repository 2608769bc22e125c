package com.kuaishou.base_rn.init.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.biz_misc.R;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;

import app.init.MerchantShopInit;
import app.prefs.user.ShopPrefs;
import app.startup4.CoreInitTask2;
import app.startup4.FxInitTask;
import app.startup4.ReleaseConfigInitTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 61: the main page's live_assist tab shows the React-Native page of bundle KwaishopBLiveAssist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KwaiRnFragmentTest {

    @Test
    public void liveAssistTabShowsTheLiveAssistBundle() {
        Application app = RuntimeEnvironment.getApplication();
        // set up as the start does; the account check stored that this shop shows the live plan
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        FxInitTask.INSTANCE.run();
        ImageManagerInitModule.initImageManager(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        CoreInitTask2.INSTANCE.run();
        ShopPrefs.setShowLivePlan(true);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://main?tab=live_assist")).setClass(app, MainActivity.class);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        assertEquals(MainActivity.MenuTab.Companion.getLIVE_ASSIST().getTitle(), tabs.getTabAt(2).getText().toString());
        assertEquals("live_assist", page.getCurrentTab());
        Fragment shown = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown = fragment;
        }
        assertTrue(String.valueOf(shown), shown instanceof KwaiRnFragment);
        assertEquals("KwaishopBLiveAssist", ((KwaiRnFragment) shown).requireLaunchModel().getBundleId());
        assertEquals(R.id.activity_container, shown.getId());
    }
}
