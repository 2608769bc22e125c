/*
 * Feeds the main page a hand-built server tab list and checks that each entry gets its page type.
 * The test runs the start tasks on the bare Application and wraps a Tab holding one KRN-link entry
 * and one https entry in a Bundle. It then starts MainActivity directly with the is_new_container
 * flag and that bundle. It checks the bar size, that the first entry is current with a
 * KwaiRnFragment for the bundle named in its link, and that selecting the web entry's position
 * shows a WebViewFragment.
 */
package com.kuaishou.biz_misc.newcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.biz_misc.R;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;
import com.kuaishou.merchant.core.model.BottomTabModel;
import com.kuaishou.merchant.core.model.Tab;

import java.util.Arrays;

import app.init.MerchantShopInit;
import app.startup4.CoreInitTask2;
import app.startup4.FxInitTask;
import app.startup4.ReleaseConfigInitTask;
import app.webview5.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 23: the new container builds its bottom tabs from the server's tab list, a KRN or web page per tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BottomNavigationManagerTest {

    @Test
    public void serverTabListGivesEachTabItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        ReleaseConfigInitTask.INSTANCE.run();
        FxInitTask.INSTANCE.run();
        ImageManagerInitModule.initImageManager(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // This is the same start sequence as the main page tests, with CoreInitTask2 run last.
        CoreInitTask2.INSTANCE.run();
        // what the new router sends the main page: the server's tab list in the new container
        Tab tabData = new Tab("new", Arrays.asList(
            new BottomTabModel("business", "common", "ksshop://krn?bundleId=KwaishopBBusiness&componentName=Home", "生意", "business", false, null),
            new BottomTabModel("commodity", "common", "https://localhost/commodity", "商品", "commodity", false, null)));
        // The tab list sits in its own Bundle under tabData, and that bundle goes under
        // newContainerData, so Tab must be Parcelable.
        Bundle newContainerData = new Bundle();
        newContainerData.putParcelable("tabData", tabData);
        // setClass targets MainActivity directly, so no intent filter is involved here. The
        // is_new_container extra marks the launch as the new container.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://main")).setClass(app, MainActivity.class)
            .putExtra("is_new_container", true).putExtra("newContainerData", newContainerData);
        MainActivity page = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = page.findViewById(R.id.bottom_navigation);
        // Five tabs are expected from a two-entry list, so the bar holds more than the server
        // entries. Position 3 is where the commodity entry is expected.
        assertEquals(5, tabs.getTabCount());
        assertEquals("business", page.getCurrentTab());
        Fragment shown = visible(page);
        assertTrue(String.valueOf(shown), shown instanceof KwaiRnFragment);
        assertEquals("KwaishopBBusiness", ((KwaiRnFragment) shown).requireLaunchModel().getBundleId());

        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("commodity", page.getCurrentTab());
        assertTrue(String.valueOf(visible(page)), visible(page) instanceof WebViewFragment);
    }

    /**
     * Returns the last visible fragment in the manager's list, or null when none is visible. A
     * second visible fragment would go unnoticed.
     */
    private static Fragment visible(MainActivity page) {
        Fragment shown = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) shown = fragment;
        }
        return shown;
    }
}
