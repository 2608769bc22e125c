package com.kuaishou.base_rn.init.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import com.kuaishou.merchant.core.model.UserInfoDataBean;

import java.lang.reflect.Field;
import java.util.Map;

import api.config.NetworkUtils2;
import app.account.AuthPlugin;
import app.init.MerchantShopInit;
import app.prefs.user.ShopPrefs;
import app.startup4.CoreInitTask2;
import app.startup4.FxInitTask;
import app.startup4.ReleaseConfigInitTask;
import app.service2.ServiceRegistry;
import io.reactivex.Observable;
import retrofit2.Response;
import userinfo.MerchantApiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 61: the main page's live_assist tab shows the React-Native page of bundle KwaishopBLiveAssist; user info with mHideLiveAssistant==1 hides it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KwaiRnFragmentTest {

    /**
     * Runs the start steps in order and returns the main page opened on the live_assist tab, with
     * the looper idled.
     */
    private MainActivity openLiveAssistTab() {
        Application app = RuntimeEnvironment.getApplication();
        // set up as the start does; the account check stored that this shop shows the live plan
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        FxInitTask.INSTANCE.run();
        ImageManagerInitModule.initImageManager(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        CoreInitTask2.INSTANCE.run();
        // Without this stored flag the live plan is not meant to show, which is what the tab
        // depends on.
        ShopPrefs.setShowLivePlan(true);

        // setClass makes the intent explicit, so the link's data only picks the tab.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://main?tab=live_assist")).setClass(app, MainActivity.class);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void liveAssistTabShowsTheLiveAssistBundle() {
        MainActivity page = openLiveAssistTab();

        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        // The live_assist tab is expected at index 2, the third tab.
        assertEquals(MainActivity.MenuTab.Companion.getLIVE_ASSIST().getTitle(), tabs.getTabAt(2).getText().toString());
        assertEquals("live_assist", page.getCurrentTab());
        // The last visible fragment in the manager's list wins if more than one is visible.
        Fragment shown = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown = fragment;
        }
        assertTrue(String.valueOf(shown), shown instanceof KwaiRnFragment);
        assertEquals("KwaishopBLiveAssist", ((KwaiRnFragment) shown).requireLaunchModel().getBundleId());
        // The fragment must sit in the main page's activity_container.
        assertEquals(R.id.activity_container, shown.getId());
    }

    @Test
    public void userInfoThatHidesTheLiveAssistantDropsTheTab() throws Exception {
        MainActivity page = openLiveAssistTab();
        UserInfoDataBean info = new UserInfoDataBean();
        info.mData = new UserInfoDataBean.Data();
        // Setting mHideLiveAssistant to 1 is the case that must remove the tab.
        info.mData.mHideLiveAssistant = 1;
        // the back end is a stand-in that fails every call: here it answers the user info as the server does
        Field field = NetworkUtils2.class.getDeclaredField("SHARED");
        field.setAccessible(true);
        // The shared service map is a static field, so a service put here is seen by the whole
        // app.
        Map<Class<?>, Object> services = (Map<Class<?>, Object>) field.get(null);
        // The user info service is replaced with one that answers right away with the info built
        // above.
        services.put(MerchantApiService.class, (MerchantApiService) () -> Observable.just(Response.success(info)));
        try {
            // an account change asks the main page to refresh
            ((AuthPlugin) ServiceRegistry.getService(-1625556673)).hideAuth(page);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Removing it in finally keeps the canned answer out of later tests, even if the
            // refresh throws.
            services.remove(MerchantApiService.class);
        }

        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        String liveAssist = MainActivity.MenuTab.Companion.getLIVE_ASSIST().getTitle();
        // No tab may carry the live assist title any more.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            assertNotEquals(liveAssist, String.valueOf(tabs.getTabAt(i).getText()));
        }
        // No page fragment may remain once the tab is dropped.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof KwaiRnFragment);
        }
    }
}
