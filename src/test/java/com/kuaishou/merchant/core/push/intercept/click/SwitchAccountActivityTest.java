package com.kuaishou.merchant.core.push.intercept.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import app.init.MerchantShopInit;

import com.kuaishou.biz_account.login.LoginManager;
import com.kuaishou.biz_account.login.inner.SwitchUserTask;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 17: a push for another account opens ksshop://switchuser, which switches to that account before the push URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchAccountActivityTest {

    @Test
    public void switchUserLinkOpensThePageWhichStartsTheSwitch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();

        // PushClickInterceptor builds this intent for a push whose receiver is not the current user
        Intent intent = SchemeIntentHelper.parseIntent("ksshop://switchuser");
        intent.putExtra("receiver_id", "20002");
        intent.putExtra("push_url", "ksshop://message?targetId=1");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(SwitchAccountActivity.class.getName(), target.activityInfo.name);

        Robolectric.buildActivity(SwitchAccountActivity.class, intent).setup();
        // the switch to the push's account starts on a background scheduler: wait for it (5 s at most)
        boolean switching = false;
        for (long end = System.currentTimeMillis() + 5000; !switching && System.currentTimeMillis() < end; Thread.sleep(20)) {
            LoginManager manager = LoginManager.getInstance();
            synchronized (manager) {
                for (LoginManager.TaskState state : manager.taskStates.values()) {
                    switching |= state.task instanceof SwitchUserTask
                        && "20002".equals(((SwitchUserTask) state.task).getInput().sourceUserId);
                }
            }
        }
        assertTrue(switching);
    }
}
