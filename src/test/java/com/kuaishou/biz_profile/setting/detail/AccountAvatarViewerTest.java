/*
 * Signs in, waits until LoginHelper holds the shared profile for the current user id, opens the
 * account info page by link, and taps the avatar in its first row. The viewer intent this starts
 * must carry an image address that begins with the server setting's host followed by "/".
 */
package com.kuaishou.biz_profile.setting.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.account2.AccountHelper;
import app.config9.HostConfig;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_profile.accountInfo.view.AccountInfoActivity;
import com.kuaishou.merchantshop.ShopStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import profile.binding.SidebarItemBinding;

/** Job 45: a tap on the avatar of 账号信息 opens the account's avatar, as the back end gives it, in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class AccountAvatarViewerTest {

    @Test
    public void theAccountsAvatarOpensInTheViewer() throws Exception {
        ShopStart.signIn("13949000051");
        // The page is opened only after the profile is stored, so its rows are built from it.
        ShopStart.runUntil(() -> LoginHelper.hasSharedProfileInfo(AccountHelper.getUserId()));
        AccountInfoActivity page = (AccountInfoActivity) ShopStart.openLink("ksshop://accountInfo");
        LinearLayout rows = page.mBinding.accountContainer;
        // The rows are added later, so the test waits for the first one before reaching into it.
        ShopStart.runUntil(() -> rows.getChildCount() > 0);

        ((SidebarItemBinding) DataBindingUtil.getBinding(rows.getChildAt(0))).avatarImage.performClick();

        Intent viewer = ShopStart.started(MediaDetailActivity.class);
        // The prefix is read from the system property named by HostConfig.SERVER_SETTING, so the
        // address must be one the back end served, not a fixed one.
        assertTrue(viewer.getStringExtra(MediaDetailActivity.MEDIA_IMAGE_URL).startsWith(System.getProperty(HostConfig.SERVER_SETTING) + "/"));
    }
}
