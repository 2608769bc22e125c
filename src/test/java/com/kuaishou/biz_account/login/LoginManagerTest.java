package com.kuaishou.biz_account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kuaishou.biz_account.loginv2.view.LoginActivityV2;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.FreshApp;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;

/** Job 6: at launch, a user with no stored account is sent from the launching page to the login page, and the account plugin hears the decision went through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginManagerTest {

    @Test
    public void launchWithoutAccountOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // the start hands the application to App before any screen shows
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // the page that asks for the launch decision is the newest one
        Activity launching = Robolectric.buildActivity(Activity.class).setup().get();

        // the account plugin asks for the launch decision and hears whether it went through
        List<Object> answers = new ArrayList<>();
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).observeLoginState()
                .subscribe(answers::add, answers::add);
        // the launch task runs on the background pool and answers on the main thread
        ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        Intent opened = null;
        for (int wait = 0; opened == null && wait < 50; wait++) {
            main.poll(100);
            main.idle();
            opened = shadowOf(launching).getNextStartedActivity();
        }
        assertEquals(LoginActivityV2.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(LoginHelper.LOGIN_FROM_KEY, false));
        assertTrue(launching.isFinishing());
        main.idle();
        assertEquals(Collections.singletonList(true), answers);
    }
}
