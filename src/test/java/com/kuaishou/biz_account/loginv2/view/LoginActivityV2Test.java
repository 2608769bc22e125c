package com.kuaishou.biz_account.loginv2.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.FreshApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 10: the login page shows the form of the login method it is opened with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityV2Test {

    @Test
    public void opensPhoneFormByDefaultAndPasswordFormOnRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // the start hands the application to App before any screen shows
        FreshApp.init(app);
        // the launch check sets up the passport before a login page shows
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        LoginActivityV2 byDefault = Robolectric.buildActivity(LoginActivityV2.class,
            new Intent(app, LoginActivityV2.class)).setup().get();
        assertNotNull(byDefault.getSupportFragmentManager().findFragmentByTag("login_phone"));

        LoginActivityV2 password = Robolectric.buildActivity(LoginActivityV2.class,
            new Intent(app, LoginActivityV2.class).putExtra("loginMethod", 12)).setup().get();
        assertNotNull(password.getSupportFragmentManager().findFragmentByTag("login_password"));
        assertNull(password.getSupportFragmentManager().findFragmentByTag("login_phone"));
    }
}
