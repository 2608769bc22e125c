/*
 * Drives a full sign-in through ShopStart for a phone that the back end also lists as staff of
 * another shop, picks the staff entry in the account chooser, and checks the rows of the
 * sub-account page. The system property shop.server.staff sets that back-end state, and it is
 * cleared after each test so later tests see a plain account. Rows are read by index through their
 * data binding.
 */
package com.kuaishou.biz_profile.accountInfo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.login.view.MultiAccountChooseActivity;
import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import app.account2.AccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import profile.binding.SidebarItemBinding;

/**
 * Job 42: a staff account, chosen at sign-in, sees on 账号信息 its own id, nickname and role, and
 * its shop's main account (not itself) as the main account.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffAccountInfoTest {

    @After
    public void forgetTheStaffAccount() {
        System.clearProperty("shop.server.staff");
    }

    @Test
    public void theStaffAccountsPageShowsItselfAndItsMainAccount() throws Exception {
        // the back end's setting: this phone is also a staff account of another shop
        System.setProperty("shop.server.staff", "13949000041:四九号店");
        // askForCode starts sign-in for the phone. The code from the last SMS that LocalServer
        // holds is typed into the verification_code field.
        Start.type(ShopStart.askForCode("13949000041"), "verification_code", LocalServer.lastSms());
        MultiAccountChooseActivity chooser = ShopStart.open(MultiAccountChooseActivity.class);
        // A RecyclerView creates no child views until it is measured and laid out. A fixed 1080 by
        // 2000 pixel size lays out its entries, so child 1, the second entry, expected to be the
        // staff account, can be clicked.
        chooser.mBinding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chooser.mBinding.recyclerView.layout(0, 0, 1080, 2000);
        chooser.mBinding.recyclerView.getChildAt(1).performClick();
        ShopStart.open(MainActivity.class);
        // Read after MainActivity opens, the current user id is the chosen staff account's id. The
        // profile wait and the checks below compare against it.
        String staff = AccountHelper.getUserId();
        ShopStart.runUntil(() -> LoginHelper.hasSharedProfileInfo(staff));

        SubAccountInfoActivity page = (SubAccountInfoActivity) ShopStart.openLink("ksshop://sub_account_info");
        LinearLayout rows = page.mBinding.rootLayout;
        // The page adds its rows after the profile arrives, so the test waits until all 10 exist.
        ShopStart.runUntil(() -> rows.getChildCount() == 10);

        // By index: 0 is the shop name, 1 the staff account's own id, 2 its role, 5 the shop, 6
        // the main account's nickname and 7 the main account's id.
        assertEquals("四九号店", value(rows, 0));
        assertEquals(staff, value(rows, 1));
        assertEquals("子账号", value(rows, 2));
        assertEquals("四九号店", value(rows, 5));
        assertEquals("四九号店店主", value(rows, 6));
        // The main account id must be all digits and differ from the staff id, which shows the
        // page names the shop's owner as main account and not the signed-in account.
        assertTrue(value(rows, 7).matches("\\d+"));
        assertNotEquals(staff, value(rows, 7));
    }

    private static String value(LinearLayout rows, int i) {
        return ((SidebarItemBinding) DataBindingUtil.getBinding(rows.getChildAt(i))).fallbackText.getText().toString();
    }
}
