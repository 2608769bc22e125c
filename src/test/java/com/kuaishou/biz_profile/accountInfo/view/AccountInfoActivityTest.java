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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import profile.binding.ProfileSidebarBaseBinding;

/** Job 41: ksshop://accountinfo lists the signed-in main account's details; tapping the id row copies it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountInfoActivityTest {

    @Test
    public void accountInfoLinkListsTheProfileRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the start's image task readies the image pipeline the avatar row uses
        ImageManager.init(app, new ImageInitParams("{}"));
        TokenInfo token = new TokenInfo();
        token.mUserID = "41001";
        // The token's user id, the profile's mUserId and the id given to updateProfile are all
        // 41001. The id row later expects exactly this value.
        AccountHelper.getCurrentUser().setTokenInfo(token);
        KSMUserProfileInfo profile = new KSMUserProfileInfo();
        profile.mUserId = "41001";
        profile.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        profile.mProfileInfo.mNickName = "小店主";
        profile.mPhone = new KSMUserProfileInfo.KSMUserProfilePhone();
        profile.mPhone.mNumber = "138****0000";
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).updateProfile("41001", profile);

        // parseIntent turns the link into an intent. Resolving it through the package manager
        // checks that the manifest routes the link to AccountInfoActivity, not only that the class
        // can be built.
        Intent intent = SchemeIntentHelper.parseIntent("ksshop://accountinfo");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(AccountInfoActivity.class.getName(), target.activityInfo.name);
        AccountInfoActivity page = Robolectric.buildActivity(AccountInfoActivity.class, intent).setup().get();

        // the profile is read on the io scheduler, the rows are built on the main thread
        LinearLayout rows = page.mBinding.accountContainer;
        // Polls for at most 5 seconds, sleeping 20 ms between rounds and running the main looper
        // each round. It stops as soon as the first row appears.
        for (long end = System.currentTimeMillis() + 5000; rows.getChildCount() == 0 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five rows are expected. Index 1 holds the nickname, 2 the user id and 3 the masked
        // phone. Index 0 and index 4 are not checked.
        assertEquals(5, rows.getChildCount());
        assertEquals("账号昵称", row(rows, 1).titleText.getText().toString());
        assertEquals("小店主", row(rows, 1).fallbackText.getText().toString());
        assertEquals("41001", row(rows, 2).fallbackText.getText().toString());
        assertEquals("138****0000", row(rows, 3).fallbackText.getText().toString());

        // Clicking the id row's container shows a toast. Idling the looper lets it be posted
        // before its text is compared with the copySuccess string.
        row(rows, 2).containerLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(StringRes2.copySuccess), KSToast.getCurrentToast().getBuilder().getText().toString());
    }

    /**
     * getBinding returns the binding attached to a row view, typed as the base binding. The cast
     * assumes each row the test reads is a SidebarItemBinding.
     */
    private static profile.binding.SidebarItemBinding row(LinearLayout rows, int i) {
        ProfileSidebarBaseBinding binding = DataBindingUtil.getBinding(rows.getChildAt(i));
        return (profile.binding.SidebarItemBinding) binding;
    }
}
