/*
 * Drives the account switch flow end to end under Robolectric. The first test signs in one seller
 * and adds a second through the switch page's add button and the login page. It then reopens the
 * switch page and taps the other listed row to return to the first seller. The second test skips
 * the list and calls the passport's pass-token login directly with both accounts' pass tokens,
 * expecting the first account to be the one kept. Both tests use ShopStart to sign in and to run
 * the app until a condition holds, and AccountHelper to read the current user id.
 */
package com.kuaishou.biz_account.switchuser.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ViewGroup;

import com.kuaishou.biz_account.login.LoginHelper;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.biz_account.passport.PassportAccountManager;
import com.kuaishou.biz_misc.MainActivity;
import com.kwai.middleware.login.model.LoginInfo;
import com.kwai.middleware.login.model.TokenInfo;
import com.kuaishou.merchantshop.R;
import com.kuaishou.merchantshop.ShopStart;

import app.account2.AccountHelper;
import login2.LoginCallback;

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
        // The page is built after the first sign-in so that its add button starts the second
        // account's login.
        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        page.findViewById(R.id.add_account).performClick();
        ShopStart.signInOnLoginPage("13720137200");
        assertNotEquals(first, AccountHelper.getUserId());

        SwitchUserActivity again = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ViewGroup rows = again.findViewById(R.id.user_list_container);
        // Rows are added asynchronously, so the test runs the app until both accounts are listed
        // before checking the count.
        ShopStart.runUntil(() -> rows.getChildCount() == 2);
        assertEquals(2, rows.getChildCount());
        // the current account is listed first
        rows.getChildAt(1).findViewById(R.id.user_info_content).performClick();

        // The user id is read only after the main page opens, the page where the switch is
        // expected to land.
        ShopStart.open(MainActivity.class);
        assertEquals(first, AccountHelper.getUserId());
    }

    @Test
    public void signingInWithBothPassTokensKeepsTheAccountSignedIn() throws Exception {
        ShopStart.signIn("13800175740");
        String first = AccountHelper.getUserId();
        PassportAccountManager passport = MerchantPassportManager.INSTANCE
                .getPassportManagerByFlag(LoginHelper.isSpecialUserType(first));
        // The passport keeps one token for its own app id, the current account's, so reading it
        // after each sign-in captures first one account's pass token and then the other's.
        TokenInfo firstToken = passport.findToken(passport.getAppId());
        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        page.findViewById(R.id.add_account).performClick();
        ShopStart.signInOnLoginPage("13800175741");
        TokenInfo secondToken = passport.findToken(passport.getAppId());
        assertNotEquals(firstToken.getUserID(), secondToken.getUserID());

        // the pass tokens of the account in use and of the one to go back to
        String[] kept = new String[1];
        // The pass token of the account in use goes first and the one to return to second. The
        // callback fills kept[0] either with the user id now held or with a failure text. The wait
        // below therefore ends either way, and a failure shows in the assert message instead of
        // hanging.
        passport.loginWithPassTokens(secondToken.getPassToken(), firstToken.getPassToken(),
                new LoginCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        kept[0] = passport.findToken(passport.getAppId()).getUserID();
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        kept[0] = "failed: " + error;
                    }
                });
        ShopStart.runUntil(() -> kept[0] != null);
        assertEquals(firstToken.getUserID(), kept[0]);
    }
}
