package com.kuaishou.biz_profile.setting.main.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.LoginPlugin;
import app.account2.AccountHelper;
import app.init.MerchantShopInit;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.middleware.login.model.TokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 39: ksshop://setting opens the settings page, whose rows for the signed-in user open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @Test
    public void settingLinkListsTheRowsAndAboutRowOpensAboutPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // a signed-in user whose profile the login stored
        TokenInfo token = new TokenInfo();
        // The token's user id matches the id given to updateProfile, so the profile is found for
        // the current user.
        token.mUserID = "39001";
        AccountHelper.getCurrentUser().setTokenInfo(token);
        KSMUserProfileInfo profile = new KSMUserProfileInfo();
        // The base info is created but left with its default values.
        profile.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).updateProfile("39001", profile);

        Intent intent = SchemeIntentHelper.parseIntent("ksshop://setting");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(SettingActivity.class.getName(), target.activityInfo.name);
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        // the profile is read on the io scheduler and the rows are built on the main thread
        LinearLayout rows = page.mBinding.rootLayout;
        // Waits up to 5000 ms of real time, about 250 passes of 20 ms each. Each pass drains the
        // main looper so the posted row building runs, then sleeps so the background read can
        // finish. It stops as soon as a row appears; if time runs out, the count check below
        // fails.
        for (long end = System.currentTimeMillis() + 5000; rows.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five rows, so index 4 is the last one, the about row.
        assertEquals(5, rows.getChildCount());
        LinearLayout about = (LinearLayout) rows.getChildAt(4);
        // Same nesting as the about page rows: the row's first child is an inner layout whose
        // first child is the title.
        assertEquals("关于", ((TextView) ((LinearLayout) about.getChildAt(0)).getChildAt(0)).getText().toString());

        about.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals("ksshop://about", opened.getDataString());
    }
}
