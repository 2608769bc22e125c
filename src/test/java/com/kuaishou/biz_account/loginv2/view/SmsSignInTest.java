package com.kuaishou.biz_account.loginv2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_misc.MainActivity;
import com.kuaishou.merchantshop.LocalServer;
import com.kuaishou.merchantshop.ShopStart;
import com.kuaishou.merchantshop.Start;

import app.account2.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 10 and 11: a new user signs in with the code that the back end sent by SMS and lands on the
 * home page as the account made for that phone; a wrong code gets the back end's error.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsSignInTest {

    @Test
    public void theSentCodeSignsInToTheHomePage() throws Exception {
        MainActivity home = ShopStart.signIn("13900139000");

        assertFalse(home.isFinishing());
        assertTrue(AccountHelper.getUserId().matches("\\d+"));
    }

    @Test
    public void aWrongCodeShowsTheBackEndsError() throws Exception {
        SMSCodeActivity page = ShopStart.askForCode("13700137000");
        VerificationCodeFragment code = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerificationCodeFragment) code = (VerificationCodeFragment) f;
        }
        String wrong = String.format("%04d", (Integer.parseInt(LocalServer.lastSms()) + 1) % 10000);
        Start.type(page, "verification_code", wrong);
        VerificationCodeFragment entry = code;
        ShopStart.runUntil(() -> entry.verificationViewModel.loginResult.getValue() != null);

        Pair<Boolean, String> result = entry.verificationViewModel.loginResult.getValue();
        assertFalse(result.first);
        assertEquals("验证码错误，请重新输入", result.second);
    }
}
