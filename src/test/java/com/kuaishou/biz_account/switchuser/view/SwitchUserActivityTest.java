/*
 * Checks that the switch page lists every login stored on the device by shop name, in the order
 * the logins were stored. logIn writes what a login leaves behind, a passport token and a shared
 * profile keyed by user id, so the page can build its rows with no sign-in flow. The app, image
 * manager and passport token callbacks are set up before any login is stored. The test then runs
 * the main looper until rows appear.
 */
package com.kuaishou.biz_account.switchuser.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.init.ImageManagerInitModule;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.account2.ViewIds;
import json.JsonUtils;

/** Job 16: the switch account page lists the accounts logged in on this device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchUserActivityTest {

    @Test
    public void listsTheStoredLogins() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        ImageManagerInitModule.initImageManager(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        logIn("2001", "Shop One");
        logIn("2002", "Shop Two");

        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        LinearLayout list = page.findViewById(ViewIds.user_list_container);
        // Polls at most 200 times, 10 ms apart, or about two seconds, and idles the main looper
        // each time so the page's posted work can add rows. It stops as soon as any row is
        // present.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        List<String> shops = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shops.add(((TextView) list.getChildAt(i).findViewById(ViewIds.user_info_shop_name)).getText().toString());
        }
        // Comparing the list's string form checks both the names and their order in one assert.
        assertEquals("[Shop One, Shop Two]", shops.toString());
    }

    /** What a login keeps: the passport stores the token, the login flow the shop profile. */
    private static void logIn(String userId, String shopName) {
        LoginInfo info = new LoginInfo();
        // The token's fields are built from the user id, for example st2001 and pass2001 for user
        // 2001, so each stored login is distinct.
        info.setTokenInfo(new TokenInfo("st" + userId, "sec", userId, "pass" + userId));
        MerchantPassportManager.INSTANCE.getPassportManagerByFlag(false).applyLoginInfo(info);
        KSMUserProfileInfo profile = new KSMUserProfileInfo();
        profile.mUserId = userId;
        profile.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        profile.mProfileInfo.mShopName = shopName;
        // The profile is saved as JSON under the user id. Each row's shop name is expected to come
        // from it.
        LoginHelper.setSharedProfileInfo(userId, JsonUtils.toJson(profile));
    }
}
