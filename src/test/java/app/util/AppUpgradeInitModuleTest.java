package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kuaishou.biz_account.loginv2.view.LoginActivityV2;
import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job 109: the start's first page asks the upgrade server, once however often pages show. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpgradeInitModuleTest {

    private static long finishedChecks() {
        return ShadowLog.getLogsForTag("AppUpgrade").stream().filter(log -> log.msg.startsWith("finish reason")).count();
    }

    @Test
    public void firstPageAsksOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        ShadowLog.clear();

        // the login page of a start, shown again, then a second page
        ActivityController<LoginActivityV2> login = Robolectric.buildActivity(LoginActivityV2.class,
            new Intent(app, LoginActivityV2.class)).setup();
        login.pause().resume();
        Robolectric.buildActivity(LoginActivityV2.class, new Intent(app, LoginActivityV2.class)).setup();
        // the server's answer comes back on the main thread
        for (int i = 0; i < 100 && finishedChecks() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, finishedChecks());
    }
}
