package com.kuaishou.merchant.core.push.intercept.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import app.init.MerchantShopInit;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 17: a push for another account opens ksshop://switchuser, which switches to that account before the push URL. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchAccountActivityTest {

    @Test
    public void switchToAnAccountNotLoggedInHereSaysSoAndCloses() throws Exception {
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

        SwitchAccountActivity page = Robolectric.buildActivity(SwitchAccountActivity.class, intent).setup().get();
        // the switch runs on background threads and answers on the main one (5 s at most): no login
        // of 20002 is stored on this device, so it fails
        for (long end = System.currentTimeMillis() + 5000; !page.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
        }
        assertTrue(page.isFinishing());
        // the toast waits for a page that is not closing, then shows as the system's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("切换失败,请手动切换至其它客服账号", ShadowToast.getTextOfLatestToast());
    }
}
