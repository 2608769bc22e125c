package com.kuaishou.biz_account.loginv2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** Job 11: the SMS code page opened with a phone shows it masked and counts down to a resend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SMSCodeActivityTest {

    @Test
    public void showsTheMaskedPhoneAndTheResendCountdown() {
        // the start hands the application to App before any screen shows
        FreshApp.init(org.robolectric.RuntimeEnvironment.getApplication());
        // the launch check sets up the passport before a login page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SMSCodeActivity.gotoSMSCodePage(from, "13812345678");
        Intent opened = shadowOf(from).getNextStartedActivity();

        SMSCodeActivity page = Robolectric.buildActivity(SMSCodeActivity.class, opened).setup().get();
        VerificationCodeFragment code = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerificationCodeFragment) code = (VerificationCodeFragment) f;
        }
        assertEquals("13812345678", code.phone);
        assertEquals("+86 138****5678", code.tipText.getText().toString().substring(code.tipText.length() - 15));
        assertTrue(code.resendText.getText().toString().contains("s"));
    }
}
