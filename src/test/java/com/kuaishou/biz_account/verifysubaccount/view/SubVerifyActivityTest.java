/*
 * Follows the subverify link from a plain activity through SchemeIntentHelper and checks that the
 * package manager resolves the started intent to the sub-account verify page. It then builds that
 * page from the same intent. After the main looper idles, a ProgressFragment among the page's
 * fragments shows that loading has begun. The empty layout being gone shows that no empty state
 * has appeared yet.
 */
package com.kuaishou.biz_account.verifysubaccount.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.account2.ViewIds;
import app.init.MerchantShopInit;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.common.widget.fragment.ProgressFragment;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 18: the sub-account verify link opens the verification page, which starts loading the account choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubVerifyActivityTest {

    @Test
    public void verifyLinkOpensThePageWhichStartsLoading() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // A bare activity acts as the caller, because openScheme starts the link from an activity.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();

        // the account info item opens this link (UrlRouter -> SchemeIntentHelper)
        SchemeIntentHelper.openScheme(profile, "exampleshop://subverify");
        Intent opened = shadowOf(profile).getNextStartedActivity();
        // Resolving through the package manager checks that the link reaches this page through the
        // manifest, not only that some intent was started.
        assertEquals(SubVerifyActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

        SubVerifyActivity page = Robolectric.buildActivity(SubVerifyActivity.class, opened).setup().get();
        // the page starts loading the account choice: its progress shows, no error yet
        shadowOf(Looper.getMainLooper()).idle();
        boolean loading = false;
        // Any ProgressFragment in the manager counts, and the flag stays true once set.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            loading |= f instanceof ProgressFragment;
        }
        assertTrue(loading);
        assertEquals(View.GONE, page.findViewById(ViewIds.emptyLayout).getVisibility());
    }
}
