/*
 * Checks that the profile module's fragment, added to a plain FragmentActivity, hosts a
 * MerchantInfoFragment under the tag "merchant_info". That fragment's tag list must show the
 * signed-in account's sub-account roles, in order. Before the page is built, services, token
 * callbacks and the image pipeline are set up. A token for user "48001" is put on the current
 * user, and a profile with two roles is stored for that id through the login service. The fragment
 * is then added at once and the main looper is drained, so its child page and tags exist before
 * they are read.
 */
package com.kuaishou.biz_profile.profile.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.LoginPlugin;
import app.account2.AccountHelper;
import app.init.MerchantShopInit;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_profile.BizProfileModule;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.baseview.TagListView;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 48: the profile module's "mine" page shows the signed-in account's information page with its roles as tags. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MerchantInfoFragmentTest {

    @Test
    public void minePageShowsTheAccountRoles() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        ImageManager.init(app, new ImageInitParams("{}"));
        TokenInfo token = new TokenInfo();
        token.mUserID = "48001";
        // The token's user id is the same id given to updateProfile below, so the stored profile
        // belongs to the current user.
        AccountHelper.getCurrentUser().setTokenInfo(token);
        KSMUserProfileInfo profile = new KSMUserProfileInfo();
        profile.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        // Two roles in this order; the assertion at the end expects the tags in the same order.
        profile.mProfileInfo.mSubAccountRole = Arrays.asList(role("客服"), role("运营"));
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).updateProfile("48001", profile);

        // the main page hosts the profile module's fragment as its "mine" tab
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = new BizProfileModule().getFragment();
        // commitNow adds the fragment synchronously, so its view is created before the looper is
        // drained.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Runs work posted while the fragment was created, such as its own child fragment
        // transaction.
        ShadowLooper.idleMainLooper();

        // The info page is a child of the module's fragment, so it is found through the child
        // fragment manager, not the activity's manager.
        MerchantInfoFragment info = (MerchantInfoFragment) mine.getChildFragmentManager().findFragmentByTag("merchant_info");
        TagListView tags = info.mBinding.mTagList;
        assertEquals(View.VISIBLE, tags.getVisibility());
        List<String> shown = new ArrayList<>();
        // Each child of the tag list is taken to be a TextView; its text is collected in display
        // order.
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("客服", "运营"), shown);
    }

    /**
     * Builds an AccountRole with only its name set, which is all the tag list shows.
     */
    private static KSMUserProfileInfo.AccountRole role(String name) {
        KSMUserProfileInfo.AccountRole role = new KSMUserProfileInfo.AccountRole();
        role.mName = name;
        return role;
    }
}
