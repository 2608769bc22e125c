package com.kuaishou.biz_account.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.ShopStart;

import app.account2.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 20: when the app starts again for a signed-in seller, the passport renews the session's
 * service token with the pass token; the app keeps the new one and goes on with it.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenUpkeepThroughBackEndTest {

    @Test
    public void aNewStartRenewsTheServiceToken() throws Exception {
        ShopStart.signIn("13810138100");
        String seller = AccountHelper.getUserId();
        String before = AccountHelper.getServiceToken3();

        // the app starts again (a new process) with the seller still signed in
        ShopStart.start();
        MainActivity main = ShopStart.open(MainActivity.class);
        ShopStart.runUntil(() -> !before.equals(AccountHelper.getServiceToken3()));

        assertEquals(seller, AccountHelper.getUserId());
        assertNotEquals(before, AccountHelper.getServiceToken3());
        // and the home page shows for the seller
        ShopStart.homeCards(main);
    }
}
