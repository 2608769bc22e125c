package com.kuaishou.biz_profile.accountInfo.view;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account2.AccountHelper;

/** Jobs 41 and 42: the account info pages show what the back end holds for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoPagesTest {

    /** Job 41: the main account's nickname, id and (masked) phone. */
    @Test
    public void theMainAccountPageShowsTheAccount() throws Exception {
        Activity page = signedInPage("13900139002", "ksshop://accountInfo");

        assertNotNull(shown(page, "商家9002"));
        assertNotNull(shown(page, AccountHelper.getUserId()));
        assertNotNull(shown(page, "139****9002"));
    }

    /** Job 42: the sub-account page's shop part: the shop and its main account. */
    @Test
    public void theSubAccountPageShowsTheShopAndItsMainAccount() throws Exception {
        Activity page = signedInPage("13900139003", "ksshop://sub_account_info");

        assertNotNull(shown(page, "商家9003的小店"));
        assertNotNull(shown(page, "商家9003"));
        assertNotNull(shown(page, AccountHelper.getUserId()));
    }

    /** The page of the link, once the app has kept the profile that the back end sent at sign-in. */
    private static Activity signedInPage(String phone, String link) throws Exception {
        ShopStart.signIn(phone);
        ShopStart.runUntil(() -> LoginHelper.hasSharedProfileInfo(AccountHelper.getUserId()));
        return ShopStart.openLink(link);
    }

    private static Object shown(Activity page, String text) throws InterruptedException {
        ShopStart.runUntil(() -> Start.find(Start.top(page), text) != null);
        return Start.find(Start.top(page), text);
    }
}
