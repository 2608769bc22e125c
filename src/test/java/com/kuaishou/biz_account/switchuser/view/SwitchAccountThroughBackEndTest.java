package com.kuaishou.biz_account.switchuser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.ShopStart;

import app.account2.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 16: a seller adds a second account on the switch page, then switches back to the first;
 * the back end signs the first in again with its kept pass token.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchAccountThroughBackEndTest {

    @Test
    public void switchesBackToTheFirstAccount() throws Exception {
        ShopStart.signIn("13710137100");
        String first = AccountHelper.getUserId();
        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        page.findViewById(R.id.add_account).performClick();
        ShopStart.signInOnLoginPage("13720137200");
        assertNotEquals(first, AccountHelper.getUserId());

        SwitchUserActivity again = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ViewGroup rows = again.findViewById(R.id.user_list_container);
        ShopStart.runUntil(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        // the current account is listed first
        rows.getChildAt(1).findViewById(R.id.user_info_content).performClick();

        ShopStart.open(MainActivity.class);
        assertEquals(first, AccountHelper.getUserId());
    }
}
