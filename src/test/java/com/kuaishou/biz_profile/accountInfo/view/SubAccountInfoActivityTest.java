package com.kuaishou.biz_profile.accountInfo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.account.LoginPlugin;
import app.account2.AccountHelper;
import app.init.MerchantShopInit;
import app.resource.ids.StringRes2;
import app.service2.ServiceRegistry;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.library.widget.popup.toast.KSToast;
import com.kwai.middleware.login.model.TokenInfo;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import profile.binding.SidebarItemBinding;

/** Job 42: ksshop://sub_account_info lists the sub-account's details, roles and its main account; tapping a row copies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubAccountInfoActivityTest {

    @Test
    public void subAccountLinkListsTheSubAccountRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's image task readies the image pipeline the avatar row uses
        ImageManager.init(app, new ImageInitParams("{}"));
        TokenInfo token = new TokenInfo();
        token.mUserID = "42001";
        // The token id 42001 matches the profile's id and the id passed to updateProfile, so the
        // stored profile belongs to the current user.
        AccountHelper.getCurrentUser().setTokenInfo(token);
        KSMUserProfileInfo profile = new KSMUserProfileInfo();
        profile.mUserId = "42001";
        KSMUserProfileInfo.KSMUserProfileBaseInfo info = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        info.mSubAccountNickName = "客服小王";
        // The sub-account has its own id, 7001, apart from the user id and the seller id, which
        // are both 42001.
        info.mSubAccountId = "7001";
        // Two roles in this order. Row 2 later expects their names joined by "、" as "客服、运营", so
        // the order of the list is the order shown.
        info.mSubAccountRole = Arrays.asList(role("客服"), role("运营"));
        info.mShopName = "示例小店";
        info.mNickName = "小店主";
        info.mSellerId = "42001";
        profile.mProfileInfo = info;
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).updateProfile("42001", profile);

        Intent intent = SchemeIntentHelper.parseIntent("ksshop://sub_account_info");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(SubAccountInfoActivity.class.getName(), target.activityInfo.name);
        SubAccountInfoActivity page = Robolectric.buildActivity(SubAccountInfoActivity.class, intent).setup().get();

        LinearLayout rows = page.mBinding.rootLayout;
        // Polls for at most 5 seconds in 20 ms steps, running the main looper each time. It ends
        // once the first row exists, after which all ten are expected.
        for (long end = System.currentTimeMillis() + 5000; rows.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // three rows, a gap, avatar, shop, main nickname, main id, a gap, the account row
        assertEquals(10, rows.getChildCount());
        // Row 0 holds the sub-account nickname, row 2 the joined role names and row 5 the shop
        // name, matching the layout order given above.
        assertEquals("客服小王", row(rows, 0).fallbackText.getText().toString());
        assertEquals("客服、运营", row(rows, 2).fallbackText.getText().toString());
        assertEquals("示例小店", row(rows, 5).fallbackText.getText().toString());

        // Row 1, the second of the first three rows, is clicked. After the looper runs, the toast
        // must carry the copySuccess string.
        row(rows, 1).containerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringRes2.copySuccess), KSToast.getCurrentToast().getBuilder().getText().toString());
    }

    /**
     * Builds a role entry with only its name set, which is the only field the roles row is checked
     * on.
     */
    private static KSMUserProfileInfo.AccountRole role(String name) {
        KSMUserProfileInfo.AccountRole role = new KSMUserProfileInfo.AccountRole();
        role.mName = name;
        return role;
    }

    /**
     * Returns the row's data binding cast to SidebarItemBinding. The cast assumes each row the
     * test reads is a sidebar item.
     */
    private static SidebarItemBinding row(LinearLayout rows, int i) {
        return (SidebarItemBinding) DataBindingUtil.getBinding(rows.getChildAt(i));
    }
}
